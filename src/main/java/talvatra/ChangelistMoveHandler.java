/*
 * Command handler built from an action executor, a file-for-write provider and main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class ChangelistMoveHandler implements CommandHandler {
    public ChangelistMoveHandler(ActionExecutor executor, FileForWriteProvider fileForWriteProvider, MainModel mainModel) {
    }
}
