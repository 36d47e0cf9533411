/*
 * A command handler constructed with an action executor and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class RemoveFromChangelistHandler implements CommandHandler {
    public RemoveFromChangelistHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
