/*
 * A task built from a command context and a kind string.
 */
package talvatra;

public class FilterTask {
    public FilterTask(CommandContext commandContext, String kind) {
    }
}
