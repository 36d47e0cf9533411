/*
 * Keeps one command context for its whole life, while getExecuteHandler makes a new ExecuteHandler
 * on every call.
 */
package talvatra;

public class CommandService {
    private final CommandContext commandContext = new CommandContext();

    public CommandContext getCommandContext() {
        return commandContext;
    }

    public CommandHandler getExecuteHandler() {
        return new ExecuteHandler();
    }

    public static class ExecuteHandler implements CommandHandler {
    }
}
