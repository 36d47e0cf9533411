/*
 * A command handler constructed with an action executor, a working copy model and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class ResetLayoutHandler implements CommandHandler {
    public ResetLayoutHandler(ActionExecutor executor, WorkingCopyModel workingCopyModel, MainModel mainModel) {
    }
}
