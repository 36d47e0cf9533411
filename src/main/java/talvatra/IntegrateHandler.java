/*
 * A command handler whose constructor takes the action executor, two file-for-write providers, the
 * event dispatcher and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class IntegrateHandler implements CommandHandler {
    public IntegrateHandler(ActionExecutor executor, FileForWriteProvider fileForWriteProvider, FileForWriteProvider fileForWriteProvider2, EventDispatcher eventDispatcher, MainModel mainModel) {
    }
}
