/*
 * A command handler made from an action executor and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class CopyHandler implements CommandHandler {
    public CopyHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
