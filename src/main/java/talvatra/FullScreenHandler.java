/*
 * A command handler made from one application frame.
 */
package talvatra;

public class FullScreenHandler implements CommandHandler {
    public FullScreenHandler(AppFrame frame) {
    }
}
