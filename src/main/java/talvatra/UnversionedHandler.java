/*
 * Command handler for unversioned items, built from an action executor and main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class UnversionedHandler implements CommandHandler {
    public UnversionedHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
