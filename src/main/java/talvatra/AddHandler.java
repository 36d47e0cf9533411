/*
 * Command handler built from an action executor, the main model, a file provider and two
 * file-for-write providers.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class AddHandler implements CommandHandler {
    public AddHandler(ActionExecutor executor, FileForWriteProvider fileForWriteProvider, FileForWriteProvider fileForWriteProvider2, MainModel mainModel, FileProvider fileProvider) {
    }
}
