/*
 * A command handler made from an action executor, a view model provider, a bookmark store and the
 * history model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class GoForwardHandler implements CommandHandler {
    public GoForwardHandler(ActionExecutor executor, ViewModelProvider viewModelProvider, BookmarkStore bookmarkStore, HistoryModel historyModel) {
    }
}
