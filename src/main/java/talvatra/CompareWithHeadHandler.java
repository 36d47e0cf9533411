/*
 * Command handler built from the same four collaborators as CompareHandler.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class CompareWithHeadHandler implements CommandHandler {
    public CompareWithHeadHandler(ActionExecutor executor, ErrorHandler errorHandler, FileProvider fileProvider, MainModel mainModel) {
    }
}
