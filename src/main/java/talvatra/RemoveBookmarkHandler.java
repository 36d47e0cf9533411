/*
 * A command handler constructed with a bookmark model, bookmark store and dialogs.
 */
package talvatra;

public class RemoveBookmarkHandler implements CommandHandler {
    public RemoveBookmarkHandler(BookmarkModel bookmarkModel, BookmarkStore bookmarkStore, Dialogs dialogs) {
    }
}
