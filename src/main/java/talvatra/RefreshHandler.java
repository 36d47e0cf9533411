/*
 * A command handler constructed with an action executor and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class RefreshHandler implements CommandHandler {
    public RefreshHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
