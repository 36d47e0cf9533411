/*
 * A command handler constructed with an action executor and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class RefreshTransactionsHandler implements CommandHandler {
    public RefreshTransactionsHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
