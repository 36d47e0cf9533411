package talvatra;

import java.util.concurrent.Executor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Display;
import org.jetbrains.annotations.Nullable;

/**
 * Opens a mail to the support address; where no program takes mailto: links, the address is
 * shown in a message. Run on the UI thread.
 */
public final class ContactSupportAction {
    @Nullable
    private final AppFrame window;

    public ContactSupportAction(ApplicationContext context, Executor executor, @Nullable AppFrame window) {
        this.window = window;
    }

    public void run() {
        String contact = ProductNames.getSupportContact();
        if (!Program.launch("mailto:" + contact)) {
            Dialogs.create(Display.getCurrent().getSystemImage(SWT.ICON_INFORMATION), "Contact Support",
                    "No mail program is set up to write to the support.",
                    "Please send your report to " + contact + ".", new String[]{"OK"}, 0, window, index -> {
                    });
        }
    }
}
