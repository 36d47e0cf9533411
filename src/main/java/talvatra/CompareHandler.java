/*
 * Command handler built from an executor, error handler, file provider and main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class CompareHandler implements CommandHandler {
    public CompareHandler(ActionExecutor executor, ErrorHandler errorHandler, FileProvider fileProvider, MainModel mainModel) {
    }
}
