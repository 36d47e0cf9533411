/*
 * Command handler for tag, built from an action executor and main model.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class TagHandler implements CommandHandler {
    public TagHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
