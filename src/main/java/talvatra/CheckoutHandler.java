/*
 * Command handler built from an action executor and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class CheckoutHandler implements CommandHandler {
    public CheckoutHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
