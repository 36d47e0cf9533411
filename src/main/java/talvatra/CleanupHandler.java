/*
 * Command handler built from an action executor and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class CleanupHandler implements CommandHandler {
    public CleanupHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
