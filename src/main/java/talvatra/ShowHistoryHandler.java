/*
 * A command handler constructed with an action executor, the history model, a file-for-write
 * provider and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class ShowHistoryHandler implements CommandHandler {
    public ShowHistoryHandler(ActionExecutor executor, HistoryModel historyModel, FileForWriteProvider fileForWriteProvider, MainModel mainModel) {
    }
}
