/*
 * A command handler constructed with an action executor and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class PropertiesHandler implements CommandHandler {
    public PropertiesHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
