/*
 * A command handler constructed with an action executor, main model and configuration.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class RemoveHandler implements CommandHandler {
    public RemoveHandler(ActionExecutor executor, MainModel mainModel, Configuration configuration) {
    }
}
