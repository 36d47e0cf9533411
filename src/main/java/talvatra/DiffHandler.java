/*
 * A command handler made from an action executor, a file-for-write provider and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class DiffHandler implements CommandHandler {
    public DiffHandler(ActionExecutor executor, FileForWriteProvider fileForWriteProvider, MainModel mainModel) {
    }
}
