/*
 * Factories for the two ignore command handlers, plain and by pattern; every call returns a new
 * instance of the matching nested class.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public final class IgnoreHandlers {
    public static CommandHandler createIgnore(ActionExecutor executor, MainModel mainModel) {
        return new IgnoreHandler();
    }

    public static CommandHandler createIgnoreByPattern(ActionExecutor executor, MainModel mainModel) {
        return new IgnoreByPatternHandler();
    }

    public static class IgnoreHandler implements CommandHandler {
    }

    public static class IgnoreByPatternHandler implements CommandHandler {
    }
}
