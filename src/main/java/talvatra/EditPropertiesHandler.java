/*
 * A command handler made from an action executor and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class EditPropertiesHandler implements CommandHandler {
    public EditPropertiesHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
