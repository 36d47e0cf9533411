/*
 * Command handler built from an action executor, a file history source and main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class ClearFileHistoryHandler implements CommandHandler {
    public ClearFileHistoryHandler(ActionExecutor executor, FileHistorySource fileHistorySource, MainModel mainModel) {
    }
}
