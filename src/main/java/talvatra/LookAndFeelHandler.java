/*
 * A command handler that receives an appearance service and discards it.
 */
package talvatra;

public class LookAndFeelHandler implements CommandHandler {
    public LookAndFeelHandler(AppearanceService appearanceService) {
    }
}
