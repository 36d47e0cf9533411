/*
 * A command handler made from a command target, an action executor and dialogs.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class FindNextHandler implements CommandHandler {
    public FindNextHandler(CommandTarget commandTarget, ActionExecutor executor, Dialogs dialogs) {
    }
}
