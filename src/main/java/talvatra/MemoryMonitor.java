/*
 * Keeps one eagerly created shared instance, and getInstance always returns that same object.
 */
package talvatra;

public final class MemoryMonitor {
    private static final MemoryMonitor instance = new MemoryMonitor();

    public static MemoryMonitor getInstance() {
        return instance;
    }
}
