/*
 * Static factories for six view-toggle command handlers: flat, tree and list modes, and showing
 * ignored, unchanged or unversioned entries. Each factory returns a new instance of its matching
 * nested handler class, so no two calls share a handler. The nested handlers are public and static
 * with no members of their own, so they can also be built directly without a factory.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public final class ViewToggleHandlers {
    /**
     * All six factories take the same four parameters, so callers can invoke them alike.
     */
    public static CommandHandler createFlatMode(ActionExecutor actionExecutor, ProgressHandler progressHandler,
            ViewModelProvider viewModelProvider, ActionExecutor actionExecutor2) {
        return new FlatModeHandler();
    }

    public static CommandHandler createTreeMode(ActionExecutor actionExecutor, ProgressHandler progressHandler,
            ViewModelProvider viewModelProvider, ActionExecutor actionExecutor2) {
        return new TreeModeHandler();
    }

    public static CommandHandler createListMode(ActionExecutor actionExecutor, ProgressHandler progressHandler,
            ViewModelProvider viewModelProvider, ActionExecutor actionExecutor2) {
        return new ListModeHandler();
    }

    public static CommandHandler createShowIgnored(ActionExecutor actionExecutor, ProgressHandler progressHandler,
            ViewModelProvider viewModelProvider, ActionExecutor actionExecutor2) {
        return new ShowIgnoredHandler();
    }

    public static CommandHandler createShowUnchanged(ActionExecutor actionExecutor, ProgressHandler progressHandler,
            ViewModelProvider viewModelProvider, ActionExecutor actionExecutor2) {
        return new ShowUnchangedHandler();
    }

    public static CommandHandler createShowUnversioned(ActionExecutor actionExecutor, ProgressHandler progressHandler,
            ViewModelProvider viewModelProvider, ActionExecutor actionExecutor2) {
        return new ShowUnversionedHandler();
    }

    /**
     * Nested classes are static, so creating one needs no ViewToggleHandlers instance.
     */
    public static class FlatModeHandler implements CommandHandler {
    }

    public static class TreeModeHandler implements CommandHandler {
    }

    public static class ListModeHandler implements CommandHandler {
    }

    public static class ShowIgnoredHandler implements CommandHandler {
    }

    public static class ShowUnchangedHandler implements CommandHandler {
    }

    public static class ShowUnversionedHandler implements CommandHandler {
    }
}
