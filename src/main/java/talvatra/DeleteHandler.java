/*
 * A command handler made from an action executor and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class DeleteHandler implements CommandHandler {
    public DeleteHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
