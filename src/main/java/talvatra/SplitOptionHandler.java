/*
 * A class with no members, taken by RollbackHandler's constructor.
 */
package talvatra;

public class SplitOptionHandler {
}
