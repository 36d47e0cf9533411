/*
 * Built from a command target and a kind string.
 */
package talvatra;

public class FilterOptions {
    public FilterOptions(CommandTarget commandTarget, String kind) {
    }
}
