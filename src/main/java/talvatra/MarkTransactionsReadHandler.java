/*
 * A command handler that takes an executor and main model and keeps neither.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class MarkTransactionsReadHandler implements CommandHandler {
    public MarkTransactionsReadHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
