/*
 * A class with no members, taken by several command handler constructors.
 */
package talvatra;

public class SelectionProvider {
}
