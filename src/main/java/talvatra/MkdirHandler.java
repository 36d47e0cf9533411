/*
 * A command handler constructed with an action executor and the main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class MkdirHandler implements CommandHandler {
    public MkdirHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
