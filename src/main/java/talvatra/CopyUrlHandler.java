/*
 * A command handler made from an action executor, two file-for-write providers and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class CopyUrlHandler implements CommandHandler {
    public CopyUrlHandler(ActionExecutor executor, FileForWriteProvider fileForWriteProvider, FileForWriteProvider fileForWriteProvider2, MainModel mainModel) {
    }
}
