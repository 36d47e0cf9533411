/*
 * Command handler built from an executor, progress handler, repository profiles and main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class CommitHandler implements CommandHandler {
    public CommitHandler(ActionExecutor executor, ProgressHandler progressHandler, RepositoryProfiles profiles, MainModel mainModel) {
    }
}
