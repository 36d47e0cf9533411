/*
 * Bookmark store type; AddBookmarkHandler takes one in its constructor.
 */
package talvatra;

public class BookmarkStore {
}
