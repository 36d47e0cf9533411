package talvatra;

import java.util.function.IntConsumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.Nullable;

/**
 * Message windows with a message, its details and a row of buttons. The blocking forms may be
 * called from any thread.
 */
public class Dialogs {
    /**
     * Gives true if the user pressed the button; with cancelIsDefault Enter cancels.
     */
    public static boolean confirm(@Nullable Image image, String title, String message, String details,
                                  String button, boolean cancelIsDefault, @Nullable AppFrame owner) {
        return open(icon(image, SWT.ICON_QUESTION), title, message, details, new String[]{button, "Cancel"},
                cancelIsDefault ? 1 : 0, owner) == 0;
    }

    /**
     * Returns once the user has closed the warning if wait is set, else at once.
     */
    public static void showWarning(@Nullable Image image, String title, String message, String details,
                                   boolean wait, @Nullable AppFrame owner) {
        if (wait) {
            open(icon(image, SWT.ICON_WARNING), title, message, details, new String[]{"OK"}, 0, owner);
        } else {
            Gui.asyncExec(() -> create(icon(image, SWT.ICON_WARNING), title, message, details, new String[]{"OK"}, 0, owner, index -> {
            }));
        }
    }

    /**
     * Shows the message and waits for it; gives the index of the pressed button, or -1 when the
     * window was closed without one.
     */
    public static int open(Image image, String title, String message, String details, String[] buttons,
                           int defaultButton, @Nullable AppFrame owner) {
        int[] result = {-1};
        Display display = Display.getDefault();
        display.syncExec(() -> {
            Shell shell = create(image, title, message, details, buttons, defaultButton, owner, index -> result[0] = index);
            while (!shell.isDisposed()) {
                if (!display.readAndDispatch()) {
                    display.sleep();
                }
            }
        });
        return result[0];
    }

    /**
     * Opens the message and returns; a button closes it and tells its index to the callback.
     */
    public static Shell create(Image image, String title, String message, String details, String[] buttons,
                               int defaultButton, @Nullable AppFrame owner, IntConsumer callback) {
        int style = SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL;
        Shell shell = owner != null ? new Shell(owner.getShell(), style) : new Shell(Display.getDefault(), style);
        shell.setText(title);
        shell.setLayout(new GridLayout(2, false));

        Label icon = new Label(shell, SWT.NONE);
        icon.setImage(image);
        icon.setLayoutData(new GridData(SWT.CENTER, SWT.TOP, false, false, 1, 2));
        Label messageLabel = new Label(shell, SWT.WRAP);
        messageLabel.setText(message);
        messageLabel.setLayoutData(new GridData(400, SWT.DEFAULT));
        Label detailsLabel = new Label(shell, SWT.WRAP);
        detailsLabel.setText(details);
        detailsLabel.setLayoutData(new GridData(400, SWT.DEFAULT));

        Composite row = new Composite(shell, SWT.NONE);
        row.setLayout(new RowLayout());
        row.setLayoutData(new GridData(SWT.END, SWT.BOTTOM, false, false, 2, 1));
        for (int i = 0; i < buttons.length; i++) {
            int index = i;
            Button button = new Button(row, SWT.PUSH);
            button.setText(buttons[i]);
            button.addListener(SWT.Selection, e -> {
                shell.dispose();
                callback.accept(index);
            });
            if (i == defaultButton) {
                shell.setDefaultButton(button);
            }
        }
        shell.addListener(SWT.Close, e -> callback.accept(-1));
        shell.pack();
        shell.open();
        return shell;
    }

    static Image icon(@Nullable Image image, int systemIcon) {
        // Callers may be on a job thread; system images belong to the UI thread.
        return image != null ? image : Gui.syncExec(() -> Display.getDefault().getSystemImage(systemIcon), null);
    }
}
