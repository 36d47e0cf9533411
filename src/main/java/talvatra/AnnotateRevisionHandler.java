/*
 * Command handler whose constructor takes the same four collaborators as AnnotateHandler:
 * executor, main controller, file-for-write provider, main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;
import com.miratra.talvatra.MainController;

public class AnnotateRevisionHandler implements CommandHandler {
    public AnnotateRevisionHandler(ActionExecutor executor, MainController mainController, FileForWriteProvider fileForWriteProvider, MainModel mainModel) {
    }
}
