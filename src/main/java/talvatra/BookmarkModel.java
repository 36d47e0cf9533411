/*
 * Bookmark model type; BookmarkActions creates one and exposes it.
 */
package talvatra;

public class BookmarkModel {
}
