/*
 * A task made from a command context, dialogs, a selection provider, a data service and an
 * executor.
 */
package talvatra;

import java.util.concurrent.Executor;

public class CreateBookmarkTask {
    public CreateBookmarkTask(CommandContext commandContext, Dialogs dialogs, SelectionProvider selectionProvider, DataService dataService, Executor executor) {
    }
}
