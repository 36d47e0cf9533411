/*
 * Supplies history providers through the static create factory, which returns a new instance on
 * every call.
 */
package talvatra;

import com.miratra.talvatra.MainController;

public class HistoryProvider {
    public static HistoryProvider create(MainController mainController, DataService dataService,
            RevisionCache revisionCache, MainController mainController2, FileForWriteProvider fileForWriteProvider,
            FileProvider fileProvider, Configuration configuration, ApplicationContext context,
            AuthenticationManager authenticationManager, ProjectServices projectServices) {
        return new HistoryProvider();
    }
}
