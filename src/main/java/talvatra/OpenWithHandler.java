/*
 * A command handler constructed with an action executor and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class OpenWithHandler implements CommandHandler {
    public OpenWithHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
