/*
 * A command handler that takes a command registry and dialogs and stores neither.
 */
package talvatra;

public class LogSettingsHandler implements CommandHandler {
    public LogSettingsHandler(CommandRegistry commandRegistry, Dialogs dialogs) {
    }
}
