/*
 * A command handler made from an action executor, the main controller, a file-for-write provider
 * and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;
import com.miratra.talvatra.MainController;

public class CreateBookmarkHandler implements CommandHandler {
    public CreateBookmarkHandler(ActionExecutor executor, MainController mainController, FileForWriteProvider fileForWriteProvider, MainModel mainModel) {
    }
}
