/*
 * Command handler built from an action executor, the main controller and a view model provider.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;
import com.miratra.talvatra.MainController;

public class CloseViewHandler implements CommandHandler {
    public CloseViewHandler(ActionExecutor executor, MainController mainController, ViewModelProvider viewModelProvider) {
    }
}
