/*
 * A command handler made from an action executor, the main model and a file-for-write provider.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class ExportHandler implements CommandHandler {
    public ExportHandler(ActionExecutor executor, MainModel mainModel, FileForWriteProvider fileForWriteProvider) {
    }
}
