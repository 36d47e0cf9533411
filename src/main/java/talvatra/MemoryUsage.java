/*
 * An immutable holder of the total, free and used memory amounts, stored as given with no check
 * that they add up.
 */
package talvatra;

public final class MemoryUsage {
    public final long totalMemory;
    public final long freeMemory;
    public final long usedMemory;

    public MemoryUsage(long totalMemory, long freeMemory, long usedMemory) {
        this.totalMemory = totalMemory;
        this.freeMemory = freeMemory;
        this.usedMemory = usedMemory;
    }
}
