/*
 * Holds one expansion state, created with the model and returned on every call.
 */
package talvatra;

public class WorkingCopyModel {
    private final ExpansionState expansionState = new ExpansionState();

    public ExpansionState getExpansionState() {
        return expansionState;
    }
}
