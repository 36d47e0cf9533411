/*
 * A command handler made from an action executor, a view model provider, a bookmark editor, a
 * bookmark store and dialogs.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class EditBookmarkHandler implements CommandHandler {
    public EditBookmarkHandler(ActionExecutor executor, ViewModelProvider viewModelProvider, BookmarkEditor bookmarkEditor, BookmarkStore bookmarkStore, Dialogs dialogs) {
    }
}
