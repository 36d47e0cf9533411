/*
 * Command handler whose constructor takes a Cache, as CacheDumpHandler's does.
 */
package talvatra;

public class ClearCacheHandler implements CommandHandler {
    public ClearCacheHandler(Cache cache) {
    }
}
