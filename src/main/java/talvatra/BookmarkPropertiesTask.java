/*
 * Task built from a command context, main controller, file-for-write provider, data service and
 * dialogs.
 */
package talvatra;

import com.miratra.talvatra.MainController;

public class BookmarkPropertiesTask {
    public BookmarkPropertiesTask(CommandContext commandContext, MainController mainController, FileForWriteProvider fileForWriteProvider, DataService dataService, Dialogs dialogs) {
    }
}
