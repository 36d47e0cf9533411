/*
 * A command handler whose constructor takes the action executor, two file-for-write providers, a
 * file provider and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class ImportHandler implements CommandHandler {
    public ImportHandler(ActionExecutor executor, FileForWriteProvider fileForWriteProvider, FileForWriteProvider fileForWriteProvider2, FileProvider fileProvider, MainModel mainModel) {
    }
}
