/*
 * Command handler built from an action executor, error handler, file provider, file-for-write
 * provider and main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class ChangeReportHandler implements CommandHandler {
    public ChangeReportHandler(ActionExecutor executor, ErrorHandler errorHandler, FileProvider fileProvider, FileForWriteProvider fileForWriteProvider, MainModel mainModel) {
    }
}
