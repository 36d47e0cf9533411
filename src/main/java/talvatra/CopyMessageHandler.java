/*
 * A command handler made from a command target, a clipboard and a message provider.
 */
package talvatra;

public class CopyMessageHandler implements CommandHandler {
    public CopyMessageHandler(CommandTarget commandTarget, Clipboard clipboard, MessageProvider messageProvider) {
    }
}
