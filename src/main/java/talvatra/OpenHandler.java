/*
 * A command handler constructed with file-for-write and root providers, an action executor and the
 * main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class OpenHandler implements CommandHandler {
    public OpenHandler(FileForWriteProvider fileForWriteProvider, RootProvider rootProvider, ActionExecutor executor, MainModel mainModel) {
    }
}
