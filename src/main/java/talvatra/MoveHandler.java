/*
 * A command handler built from eleven collaborators: an action executor, two MainController
 * references, file, working-copy, data, selection and dialog services, a raw Comparator and the
 * main model.
 */
package talvatra;

import java.util.Comparator;

import com.miratra.talvatra.ActionExecutor;
import com.miratra.talvatra.MainController;

public class MoveHandler implements CommandHandler {
    public MoveHandler(ActionExecutor executor, MainController mainController, FileForWriteProvider fileForWriteProvider, Dialogs dialogs, FileProvider fileProvider, WorkingCopyModel workingCopyModel, DataService dataService, SelectionProvider selectionProvider, MainController mainController2, Comparator valueComparator, MainModel mainModel) {
    }
}
