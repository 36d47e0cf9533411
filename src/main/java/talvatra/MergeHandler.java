/*
 * A command handler whose four constructor arguments, including a file history source, are all
 * ignored.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class MergeHandler implements CommandHandler {
    public MergeHandler(ActionExecutor executor, FileForWriteProvider fileForWriteProvider, FileHistorySource fileHistorySource, MainModel mainModel) {
    }
}
