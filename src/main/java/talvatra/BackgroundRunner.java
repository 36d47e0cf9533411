/*
 * Owns one event dispatcher, created with the runner and handed out unchanged.
 */
package talvatra;

public class BackgroundRunner {
    private final EventDispatcher eventDispatcher = new EventDispatcher();

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }
}
