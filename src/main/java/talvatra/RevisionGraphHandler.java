/*
 * A command handler constructed with an action executor, MainController, file-for-write and file
 * providers, an error handler and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;
import com.miratra.talvatra.MainController;

public class RevisionGraphHandler implements CommandHandler {
    public RevisionGraphHandler(ActionExecutor executor, MainController mainController, FileForWriteProvider fileForWriteProvider, ErrorHandler errorHandler, FileProvider fileProvider, MainModel mainModel) {
    }
}
