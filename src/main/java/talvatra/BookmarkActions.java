/*
 * Owns one bookmark model, created with this object and returned unchanged.
 */
package talvatra;

public class BookmarkActions {
    private final BookmarkModel bookmarkModel = new BookmarkModel();

    public BookmarkModel getBookmarkModel() {
        return bookmarkModel;
    }
}
