/*
 * Command handler for switch, built from an action executor and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class SwitchHandler implements CommandHandler {
    public SwitchHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
