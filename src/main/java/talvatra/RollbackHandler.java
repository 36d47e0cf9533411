/*
 * A command handler constructed with an action executor, three file-for-write providers, a split
 * option handler, an error handler, a file provider and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class RollbackHandler implements CommandHandler {
    public RollbackHandler(ActionExecutor executor, FileForWriteProvider fileForWriteProvider, FileForWriteProvider fileForWriteProvider2, SplitOptionHandler splitOptionHandler, ErrorHandler errorHandler, FileProvider fileProvider, FileForWriteProvider fileForWriteProvider3, MainModel mainModel) {
    }
}
