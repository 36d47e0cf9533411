/*
 * A class with no members, passed to the expand-all handler.
 */
package talvatra;

public class ExpansionState {
}
