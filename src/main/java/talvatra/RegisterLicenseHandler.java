/*
 * A command handler constructed with a Pair supplier for the license, a handler store, question
 * dialog, untyped parent, dispatcher, dialogs and a LicenseState supplier.
 */
package talvatra;

import java.util.function.Supplier;

public class RegisterLicenseHandler implements CommandHandler {
    public RegisterLicenseHandler(Supplier<Pair> licenseSource, HandlerStore registry, QuestionDialog questionDialog,
            Object parent, EventDispatcher eventDispatcher, Dialogs dialogs, Supplier<LicenseState> licenseStatus) {
    }
}
