/*
 * Command handler for unshelve, built from executor, writable-file provider and main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class UnshelveHandler implements CommandHandler {
    public UnshelveHandler(ActionExecutor executor, FileForWriteProvider fileForWriteProvider, MainModel mainModel) {
    }
}
