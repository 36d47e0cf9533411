/*
 * Command handler for toggling a view, built from executor, progress handler and view model
 * provider.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class ToggleViewHandler implements CommandHandler {
    public ToggleViewHandler(ActionExecutor executor, ProgressHandler progressHandler, ViewModelProvider viewModelProvider) {
    }
}
