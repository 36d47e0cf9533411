/*
 * Command handler whose constructor takes a CommandTarget.
 */
package talvatra;

public class ClearFilterHandler implements CommandHandler {
    public ClearFilterHandler(CommandTarget commandTarget) {
    }
}
