/*
 * A command handler constructed with the application context and the app frame.
 */
package talvatra;

public class PreferencesHandler implements CommandHandler {
    public PreferencesHandler(ApplicationContext context, AppFrame frame) {
    }
}
