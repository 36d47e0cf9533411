/*
 * Built from the main controller, a file history source, a project URL manager, a background
 * runner, a file-for-write provider and an executor.
 */
package talvatra;

import java.util.concurrent.Executor;

import com.miratra.talvatra.MainController;

public class FileHistoryManager {
    public FileHistoryManager(MainController mainController, FileHistorySource fileHistorySource, ProjectUrlManager projectUrlManager, BackgroundRunner backgroundRunner, FileForWriteProvider fileForWriteProvider, Executor executor) {
    }
}
