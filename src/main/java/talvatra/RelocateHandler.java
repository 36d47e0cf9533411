/*
 * A command handler constructed with an action executor and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class RelocateHandler implements CommandHandler {
    public RelocateHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
