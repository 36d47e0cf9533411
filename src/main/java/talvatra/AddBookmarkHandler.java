/*
 * Command handler whose constructor takes a bookmark store and the dialogs service.
 */
package talvatra;

public class AddBookmarkHandler implements CommandHandler {
    public AddBookmarkHandler(BookmarkStore bookmarkStore, Dialogs dialogs) {
    }
}
