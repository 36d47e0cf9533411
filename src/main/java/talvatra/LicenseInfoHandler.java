/*
 * A command handler built from the license manager, an executor, the license server and dialogs.
 */
package talvatra;

import java.util.concurrent.Executor;

public class LicenseInfoHandler implements CommandHandler {
    public LicenseInfoHandler(LicenseManager licenseManager, Executor executor, LicenseServer licenseServer, Dialogs dialogs) {
    }
}
