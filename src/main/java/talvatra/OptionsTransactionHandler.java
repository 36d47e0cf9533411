/*
 * A command handler constructed with an action executor, a file-for-write provider, the event
 * dispatcher and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class OptionsTransactionHandler implements CommandHandler {
    public OptionsTransactionHandler(ActionExecutor executor, FileForWriteProvider fileForWriteProvider, EventDispatcher eventDispatcher, MainModel mainModel) {
    }
}
