/*
 * A command handler that is given a memory monitor and does not keep it.
 */
package talvatra;

public class MemoryInfoHandler implements CommandHandler {
    public MemoryInfoHandler(MemoryMonitor memoryMonitor) {
    }
}
