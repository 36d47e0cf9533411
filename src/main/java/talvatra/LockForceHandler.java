/*
 * A command handler whose constructor accepts an executor and main model but stores neither.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class LockForceHandler implements CommandHandler {
    public LockForceHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
