/*
 * Command handler for stop, built from an action executor, progress handler and main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class StopHandler implements CommandHandler {
    public StopHandler(ActionExecutor executor, ProgressHandler progressHandler, MainModel mainModel) {
    }
}
