/*
 * Command handler for synchronize, built from executors, progress handler, main controller,
 * repository profiles and main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;
import com.miratra.talvatra.MainController;

public class SynchronizeHandler implements CommandHandler {
    public SynchronizeHandler(ActionExecutor executor, ProgressHandler progressHandler, MainController mainController, RepositoryProfiles profiles, MainModel mainModel, SerialExecutor serialExecutor) {
    }
}
