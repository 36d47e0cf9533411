/*
 * A command handler constructed with an action executor and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class RenameHandler implements CommandHandler {
    public RenameHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
