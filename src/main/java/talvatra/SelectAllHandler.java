/*
 * A command handler constructed with an action executor and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class SelectAllHandler implements CommandHandler {
    public SelectAllHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
