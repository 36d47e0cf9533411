/*
 * A command handler constructed with an action executor, the application context and the main
 * model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class RepositoryProfilesHandler implements CommandHandler {
    public RepositoryProfilesHandler(ActionExecutor executor, ApplicationContext context, MainModel mainModel) {
    }
}
