/*
 * Command handler for transaction details, built from options handler, executor, file providers,
 * main model and license view.
 */
package talvatra;

import com.miratra.talvatra.ActionExecutor;

public class TransactionDetailsHandler implements CommandHandler {
    public TransactionDetailsHandler(OptionsTransactionHandler optionsTransactionHandler, ActionExecutor executor, FileForWriteProvider fileForWriteProvider, FileProvider fileProvider, MainModel mainModel, LicenseView licenseView) {
    }
}
