/*
 * Task constructed from a command context and two main controller references.
 */
package talvatra;

import com.miratra.talvatra.MainController;

public class CloseBookmarkTask {
    public CloseBookmarkTask(CommandContext commandContext, MainController mainController, MainController mainController2) {
    }
}
