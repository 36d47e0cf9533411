/*
 * A command handler constructed with an action executor, an error handler and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class ShowChangesHandler implements CommandHandler {
    public ShowChangesHandler(ActionExecutor executor, ErrorHandler errorHandler, MainModel mainModel) {
    }
}
