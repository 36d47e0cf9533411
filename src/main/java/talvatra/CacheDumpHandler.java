/*
 * Command handler whose constructor takes a Cache, like ClearCacheHandler.
 */
package talvatra;

public class CacheDumpHandler implements CommandHandler {
    public CacheDumpHandler(Cache cache) {
    }
}
