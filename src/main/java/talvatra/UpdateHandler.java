/*
 * Command handler for update, built from executor, event dispatcher and main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class UpdateHandler implements CommandHandler {
    public UpdateHandler(ActionExecutor executor, EventDispatcher eventDispatcher, MainModel mainModel) {
    }
}
