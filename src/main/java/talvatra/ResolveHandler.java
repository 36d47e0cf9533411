/*
 * A command handler constructed with an action executor, working copy manager and main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class ResolveHandler implements CommandHandler {
    public ResolveHandler(ActionExecutor executor, WorkingCopyManager manager, MainModel mainModel) {
    }
}
