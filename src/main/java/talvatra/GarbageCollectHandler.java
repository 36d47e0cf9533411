/*
 * A command handler made from application info, a memory monitor and dialogs.
 */
package talvatra;

public class GarbageCollectHandler implements CommandHandler {
    public GarbageCollectHandler(ApplicationInfo applicationInfo, MemoryMonitor memoryMonitor, Dialogs dialogs) {
    }
}
