/*
 * Cache type handed to the cache dump and clear cache handlers.
 */
package talvatra;

public class Cache {
}
