/*
 * A command handler constructed with an action executor, a file-for-write provider, an error
 * handler, the main model and a view model provider.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class RevertHandler implements CommandHandler {
    public RevertHandler(ActionExecutor executor, FileForWriteProvider fileForWriteProvider, ErrorHandler errorHandler, MainModel mainModel, ViewModelProvider viewModelProvider) {
    }
}
