/*
 * Command handler built from an update checker and an application frame.
 */
package talvatra;

public class CheckForUpdatesHandler implements CommandHandler {
    public CheckForUpdatesHandler(UpdateChecker updateChecker, AppFrame frame) {
    }
}
