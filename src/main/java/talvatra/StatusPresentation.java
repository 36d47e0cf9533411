/*
 * Creates a new, empty status command handler on each call to getStatusHandler.
 */
package talvatra;

public class StatusPresentation {
    public CommandHandler getStatusHandler() {
        return new StatusHandler();
    }

    public static class StatusHandler implements CommandHandler {
    }
}
