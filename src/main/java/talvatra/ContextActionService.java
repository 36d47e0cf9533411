/*
 * Holds one context handler made by initialize. getContextHandler returns null until initialize
 * has run, and each later initialize call replaces the handler with a new one over the store it is
 * given.
 */
package talvatra;

public class ContextActionService {
    private ContextHandler contextHandler;

    /**
     * Builds the context handler over the store as it is now.
     */
    public void initialize(HandlerStore store, HandlerSettings settings, Dialogs dialogs) {
        contextHandler = new ContextHandler(store, settings, dialogs);
    }

    public CommandHandler getContextHandler() {
        return contextHandler;
    }

    public static class ContextHandler implements CommandHandler {
        public ContextHandler(HandlerStore store, HandlerSettings settings, Dialogs dialogs) {
        }
    }
}
