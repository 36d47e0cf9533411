/*
 * Command handler built from an action executor and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class ChangelistHandler implements CommandHandler {
    public ChangelistHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
