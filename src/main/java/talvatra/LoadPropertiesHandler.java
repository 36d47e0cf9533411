/*
 * A command handler made by a static factory that ignores all four of its arguments and returns a
 * new handler on each call.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class LoadPropertiesHandler implements CommandHandler {
    public static LoadPropertiesHandler create(ActionExecutor executor, ErrorHandler errorHandler,
            MainModel mainModel, ViewModelProvider viewModelProvider) {
        return new LoadPropertiesHandler();
    }
}
