/*
 * Command handler built from an action executor, the main controller, a file-for-write provider
 * and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;
import com.miratra.talvatra.MainController;

public class AnnotateHandler implements CommandHandler {
    public AnnotateHandler(ActionExecutor executor, MainController mainController, FileForWriteProvider fileForWriteProvider, MainModel mainModel) {
    }
}
