/*
 * A command handler whose constructor takes fourteen collaborators, three of them
 * FileForWriteProvider arguments, and keeps none of them.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class LogHandler implements CommandHandler {
    public LogHandler(ActionExecutor executor, DataService dataService, FileForWriteProvider fileForWriteProvider, ErrorHandler errorHandler, FileProvider fileProvider, SelectionProvider selectionProvider, ProjectUrlManager projectUrlManager, FileForWriteProvider fileForWriteProvider2, FileForWriteProvider fileForWriteProvider3, FileLabelProvider fileLabelProvider, MainModel mainModel, ViewModelProvider viewModelProvider, HistoryModel historyModel, LicenseView licenseView) {
    }
}
