/*
 * A command handler made from the expansion state alone.
 */
package talvatra;

public class ExpandAllHandler implements CommandHandler {
    public ExpandAllHandler(ExpansionState expansionState) {
    }
}
