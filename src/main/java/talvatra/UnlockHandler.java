/*
 * Command handler for unlock, built from an action executor and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class UnlockHandler implements CommandHandler {
    public UnlockHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
