/*
 * A command handler made through a static factory that returns a new instance on each call. The
 * factory takes a command target, a registry, the configuration, a project URL manager, command
 * options and dialogs.
 */
package talvatra;

public class ExportLogHandler implements CommandHandler {
    public static ExportLogHandler create(CommandTarget commandTarget, CommandRegistry commandRegistry,
            Configuration configuration, ProjectUrlManager projectUrlManager, CommandOptions commandOptions,
            Dialogs dialogs) {
        return new ExportLogHandler();
    }
}
