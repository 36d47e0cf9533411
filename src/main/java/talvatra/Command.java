package talvatra;

/**
 * Something a button or key runs; the state listeners hear changes of the enabled state.
 */
public interface Command {
    String getText();

    boolean isEnabled();

    void run();

    void addStateListener(Runnable listener);
}
