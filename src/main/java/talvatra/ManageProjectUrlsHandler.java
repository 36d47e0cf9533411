/*
 * A command handler given an executor, a project URL manager and the main model; it keeps none of
 * them.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class ManageProjectUrlsHandler implements CommandHandler {
    public ManageProjectUrlsHandler(ActionExecutor executor, ProjectUrlManager projectUrlManager, MainModel mainModel) {
    }
}
