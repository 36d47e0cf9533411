/*
 * A command handler made from an action executor, a view model provider and the history model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class GoBackHandler implements CommandHandler {
    public GoBackHandler(ActionExecutor executor, ViewModelProvider viewModelProvider, HistoryModel historyModel) {
    }
}
