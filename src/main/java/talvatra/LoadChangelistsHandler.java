/*
 * A command handler whose constructor takes an executor and main model but keeps neither.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class LoadChangelistsHandler implements CommandHandler {
    public LoadChangelistsHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
