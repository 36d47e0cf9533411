/*
 * A command handler constructed with an action executor, two file-for-write providers, an error
 * handler, a file provider and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class SaveRevisionHandler implements CommandHandler {
    public SaveRevisionHandler(ActionExecutor executor, FileForWriteProvider fileForWriteProvider, ErrorHandler errorHandler, FileProvider fileProvider, FileForWriteProvider fileForWriteProvider2, MainModel mainModel) {
    }
}
