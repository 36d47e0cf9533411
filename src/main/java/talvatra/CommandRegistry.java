/*
 * Bundles one command target, options object, message provider and selection action, each created
 * with the registry and returned unchanged. The four change and log handler getters build a new
 * handler on each call instead. The map of additional handlers is returned live, so callers add
 * entries to it directly.
 */
package talvatra;

import java.util.HashMap;
import java.util.Map;

public class CommandRegistry {
    private final CommandTarget commandTarget = new CommandTarget();
    private final CommandOptions commandOptions = new CommandOptions();
    private final MessageProvider messageProvider = new MessageProvider();
    /**
     * Built over the same command target that getCommandTarget returns, so both refer to one
     * object.
     */
    private final SelectionAction selectionAction = new SelectionAction(commandTarget) {
    };
    /**
     * One handler per CommandId: a later put for the same id replaces the earlier one, and
     * iteration order is unspecified.
     */
    private final Map<CommandId, CommandHandler> additionalHandlers = new HashMap<>();

    public CommandTarget getCommandTarget() {
        return commandTarget;
    }

    public CommandOptions getCommandOptions() {
        return commandOptions;
    }

    public MessageProvider getMessageProvider() {
        return messageProvider;
    }

    public SelectionAction getSelectionAction() {
        return selectionAction;
    }

    /**
     * A fresh handler on every call; with no equals override, two calls give two unequal objects.
     */
    public CommandHandler getNextChangeHandler() {
        return new NextChangeHandler();
    }

    public CommandHandler getPreviousChangeHandler() {
        return new PreviousChangeHandler();
    }

    public CommandHandler getRefreshLogHandler() {
        return new RefreshLogHandler();
    }

    public CommandHandler getStopLogHandler() {
        return new StopLogHandler();
    }

    /**
     * Handlers contributed beside the built-in ones; the handler registry adds them last.
     */
    public Map<CommandId, CommandHandler> getAdditionalHandlers() {
        // The map itself, not a copy, so changes made through it stay in the registry.
        return additionalHandlers;
    }

    public static class NextChangeHandler implements CommandHandler {
    }

    public static class PreviousChangeHandler implements CommandHandler {
    }

    public static class RefreshLogHandler implements CommandHandler {
    }

    public static class StopLogHandler implements CommandHandler {
    }
}
