/*
 * A command handler that is given an executor and main model and keeps neither.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class LockHandler implements CommandHandler {
    public LockHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
