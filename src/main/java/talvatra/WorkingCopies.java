/*
 * Holds one working copy manager, created with it and returned on every call.
 */
package talvatra;

public class WorkingCopies {
    private final WorkingCopyManager manager = new WorkingCopyManager();

    public WorkingCopyManager getManager() {
        return manager;
    }
}
