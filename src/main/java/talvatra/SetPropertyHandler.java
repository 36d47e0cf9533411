/*
 * A command handler constructed with an action executor, an input dialog and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class SetPropertyHandler implements CommandHandler {
    public SetPropertyHandler(ActionExecutor executor, InputDialog inputDialog, MainModel mainModel) {
    }
}
