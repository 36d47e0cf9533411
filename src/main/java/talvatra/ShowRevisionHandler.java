/*
 * A command handler constructed with an action executor, MainController, a file-for-write provider
 * and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;
import com.miratra.talvatra.MainController;

public class ShowRevisionHandler implements CommandHandler {
    public ShowRevisionHandler(ActionExecutor executor, MainController mainController, FileForWriteProvider fileForWriteProvider, MainModel mainModel) {
    }
}
