/*
 * A command handler constructed with a command target, an action executor and dialogs.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class SearchHandler implements CommandHandler {
    public SearchHandler(CommandTarget commandTarget, ActionExecutor executor, Dialogs dialogs) {
    }
}
