/*
 * Handler for the update-from-Subversion options command, built from executor, controller,
 * writable-file provider, model and configuration.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;
import com.miratra.talvatra.MainController;

public class UpdateFileFromSvnOptionsHandler implements CommandHandler {
    public UpdateFileFromSvnOptionsHandler(ActionExecutor executor, MainController mainController, FileForWriteProvider fileForWriteProvider, MainModel mainModel, Configuration configuration) {
    }
}
