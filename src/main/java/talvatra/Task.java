package talvatra;

/**
 * A unit of work that a dialog runs with runTask.
 */
public abstract class Task {
    protected abstract void run();
}
