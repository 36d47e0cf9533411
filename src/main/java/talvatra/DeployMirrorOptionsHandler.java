/*
 * A command handler made from an action executor, the main controller, file and file-for-write
 * providers, the main model, the configuration, the application context, an authentication manager
 * and project services, the same arguments the deploy mirror handler takes.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;
import com.miratra.talvatra.MainController;

public class DeployMirrorOptionsHandler implements CommandHandler {
    public DeployMirrorOptionsHandler(ActionExecutor executor, MainController mainController, FileForWriteProvider fileForWriteProvider, FileProvider fileProvider, MainModel mainModel, Configuration configuration, ApplicationContext context, AuthenticationManager authenticationManager, ProjectServices projectServices) {
    }
}
