/*
 * Command handler taking the same five collaborators as CommitMessageHistoryHandler.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class CommitMessageTemplateHandler implements CommandHandler {
    public CommitMessageTemplateHandler(ActionExecutor executor, FileProvider fileProvider, InputDialog inputDialog, MainModel mainModel, Configuration configuration) {
    }
}
