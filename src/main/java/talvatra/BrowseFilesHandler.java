/*
 * Command handler built from seven collaborators, including a plain java.util.concurrent Executor
 * beside the action executor, a file browser and dialogs.
 */
package talvatra;

import java.util.concurrent.Executor;

import com.miratra.talvatra.ActionExecutor;

public class BrowseFilesHandler implements CommandHandler {
    public BrowseFilesHandler(ActionExecutor actionExecutor, ErrorHandler errorHandler, MainModel mainModel, ViewModelProvider viewModelProvider, Dialogs dialogs, FileBrowser fileBrowser, Executor executor) {
    }
}
