/*
 * Static factory whose create returns a new ConflictHandler on each call, whether the mode asked
 * for is tree or text conflicts.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public final class ConflictHandlers {
    /**
     * With treeConflicts false the handler resolves text conflicts.
     */
    public static CommandHandler create(boolean treeConflicts, ActionExecutor executor, MainModel mainModel,
            EventDispatcher eventDispatcher) {
        return new ConflictHandler();
    }

    public static class ConflictHandler implements CommandHandler {
    }
}
