/*
 * Command handler built from eleven collaborators, among them the executor, main controller, error
 * handler, selection provider, input dialog, file label provider and three file-for-write
 * providers.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;
import com.miratra.talvatra.MainController;

public class BlameHandler implements CommandHandler {
    public BlameHandler(ActionExecutor executor, MainController mainController, FileForWriteProvider fileForWriteProvider, FileForWriteProvider fileForWriteProvider2, ErrorHandler errorHandler, FileProvider fileProvider, SelectionProvider selectionProvider, FileForWriteProvider fileForWriteProvider3, InputDialog inputDialog, FileLabelProvider fileLabelProvider, MainModel mainModel) {
    }
}
