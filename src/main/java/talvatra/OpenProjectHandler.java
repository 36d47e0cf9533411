/*
 * A command handler constructed with the project URL manager, two MainController references, a
 * java.util.concurrent Executor and dialogs.
 */
package talvatra;

import java.util.concurrent.Executor;

import com.miratra.talvatra.MainController;

public class OpenProjectHandler implements CommandHandler {
    public OpenProjectHandler(ProjectUrlManager projectUrlManager, MainController mainController, Executor executor, Dialogs dialogs, MainController mainController2) {
    }
}
