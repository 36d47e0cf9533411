/*
 * Command handler built from an executor, file provider, input dialog, main model and
 * configuration.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class CommitMessageHistoryHandler implements CommandHandler {
    public CommitMessageHistoryHandler(ActionExecutor executor, FileProvider fileProvider, InputDialog inputDialog, MainModel mainModel, Configuration configuration) {
    }
}
