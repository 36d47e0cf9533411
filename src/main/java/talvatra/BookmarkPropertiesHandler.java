/*
 * Command handler built from an action executor, the main controller, a file-for-write provider
 * and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;
import com.miratra.talvatra.MainController;

public class BookmarkPropertiesHandler implements CommandHandler {
    public BookmarkPropertiesHandler(ActionExecutor executor, MainController mainController, FileForWriteProvider fileForWriteProvider, MainModel mainModel) {
    }
}
