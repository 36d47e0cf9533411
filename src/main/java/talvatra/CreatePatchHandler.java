/*
 * A command handler made from an action executor, the main controller and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;
import com.miratra.talvatra.MainController;

public class CreatePatchHandler implements CommandHandler {
    public CreatePatchHandler(ActionExecutor executor, MainController mainController, MainModel mainModel) {
    }
}
