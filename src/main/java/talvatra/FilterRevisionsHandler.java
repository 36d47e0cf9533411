/*
 * A command handler made from a command target, a command registry, the event dispatcher, the
 * error handler, the main controller and dialogs.
 */
package talvatra;

import com.miratra.talvatra.MainController;

public class FilterRevisionsHandler implements CommandHandler {
    public FilterRevisionsHandler(CommandTarget commandTarget, CommandRegistry commandRegistry, EventDispatcher eventDispatcher, ErrorHandler errorHandler, MainController mainController, Dialogs dialogs) {
    }
}
