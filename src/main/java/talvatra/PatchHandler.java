/*
 * A command handler constructed with eight collaborators: an action executor, file-for-write
 * provider, appearance service, MainController, selection provider, window manager, a plain
 * Executor and the main model.
 */
package talvatra;

import java.util.concurrent.Executor;

import com.miratra.talvatra.ActionExecutor;
import com.miratra.talvatra.MainController;

public class PatchHandler implements CommandHandler {
    public PatchHandler(ActionExecutor actionExecutor, FileForWriteProvider fileForWriteProvider, AppearanceService appearanceService, MainController mainController, SelectionProvider selectionProvider, WindowManager windowManager, Executor executor, MainModel mainModel) {
    }
}
