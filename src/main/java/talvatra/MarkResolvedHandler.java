/*
 * A command handler whose executor and main model arguments are both ignored.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class MarkResolvedHandler implements CommandHandler {
    public MarkResolvedHandler(ActionExecutor executor, MainModel mainModel) {
    }
}
