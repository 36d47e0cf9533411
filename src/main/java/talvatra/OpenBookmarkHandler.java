/*
 * A command handler constructed with bookmark actions, an action executor and dialogs.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class OpenBookmarkHandler implements CommandHandler {
    public OpenBookmarkHandler(BookmarkActions bookmarkActions, ActionExecutor executor, Dialogs dialogs) {
    }
}
