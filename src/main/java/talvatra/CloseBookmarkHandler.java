/*
 * Command handler built from a command target, the main controller, an action executor and main
 * model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;
import com.miratra.talvatra.MainController;

public class CloseBookmarkHandler implements CommandHandler {
    public CloseBookmarkHandler(CommandTarget commandTarget, MainController mainController, ActionExecutor executor, MainModel mainModel) {
    }
}
