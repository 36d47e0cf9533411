/*
 * A command handler constructed with an action executor, two file-for-write providers, an error
 * handler, a file provider, the main model and handler settings.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class ShelveHandler implements CommandHandler {
    public ShelveHandler(ActionExecutor executor, FileForWriteProvider fileForWriteProvider, ErrorHandler errorHandler, FileProvider fileProvider, FileForWriteProvider fileForWriteProvider2, MainModel mainModel, HandlerSettings handlerSettings) {
    }
}
