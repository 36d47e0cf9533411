/*
 * A command handler made from an action executor, the file history manager, the main model and the
 * configuration.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class FileHistoryHandler implements CommandHandler {
    public FileHistoryHandler(ActionExecutor executor, FileHistoryManager fileHistoryManager, MainModel mainModel, Configuration configuration) {
    }
}
