/*
 * A command handler identified by the static command id proxySettings, and constructed with a
 * handler store, settings, dispatcher and dialogs.
 */
package talvatra;

public class ProxySettingsHandler implements CommandHandler {
    public static final CommandId commandId = new CommandId("proxySettings");

    public ProxySettingsHandler(HandlerStore registry, Settings settingsStore, EventDispatcher eventDispatcher, Dialogs dialogs) {
    }
}
