/*
 * Command handler built from an action executor and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class ApplyPatchHandler implements CommandHandler {
    public ApplyPatchHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
