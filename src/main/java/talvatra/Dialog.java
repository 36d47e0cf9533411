/*
 * Base for dialogs whose middle part a subclass supplies through createContents. open builds a
 * shell under the owner frame and stacks four parts in it: a header label, an optional
 * description, the subclass's contents and an OK and a Cancel button. Cancel only disposes the
 * shell. OK calls commit, which saves the width, disposes the shell and then runs the task given
 * to open. initSize must be called before open for a stored width to be used and saved; without it
 * the shell keeps its computed width and nothing is stored.
 */
package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of the application's dialogs: a text and a description above the contents, and OK and
 * Cancel below them. OK commits the dialog.
 */
public abstract class Dialog {
    private final int style;

    private final String id;

    private final String text;

    private String description;

    /**
     * Starts as the header text. configureShell copies it to the shell only during open, so
     * setTitle takes effect only when it is called before open.
     */
    private String title;

    private final AppFrame owner;

    @Nullable
    private Shell shell;

    @Nullable
    private Task okTask;

    @Nullable
    private String sizeKey;

    /**
     * SWT.DEFAULT lets computeSize pick the natural width until initSize reads a stored one.
     */
    private int width = SWT.DEFAULT;

    @Nullable
    private Settings settings;

    protected Dialog(int style, String id, String text, String description, @NotNull AppFrame owner) {
        this.style = style;
        this.id = id;
        this.text = text;
        this.description = description;
        this.title = text;
        this.owner = owner;
    }

    @NotNull
    protected abstract Control createContents(@NotNull Composite parent);

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * The width is read from the settings under the key, or is the default, and is stored there on
     * OK.
     */
    protected final void initSize(String key, int defaultWidth, Settings settings) {
        this.sizeKey = key;
        this.settings = settings;
        this.width = settings.getInt(key, defaultWidth);
    }

    @NotNull
    public final AppFrame getDialogOwner() {
        return owner;
    }

    @Nullable
    public final Shell getShell() {
        return shell;
    }

    /**
     * Opens the dialog and returns; on OK the task runs after the dialog has closed.
     */
    public void open(@Nullable Task okTask) {
        this.okTask = okTask;
        shell = new Shell(owner.getShell(), style);
        shell.setData("dialogId", id);
        configureShell(shell);

        Label header = new Label(shell, SWT.WRAP);
        header.setText(text);
        header.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
        // With no description no second label is made, so the contents follow the header directly.
        if (!Strings.isEmpty(description)) {
            Label details = new Label(shell, SWT.WRAP);
            details.setText(description);
            details.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
        }

        Composite body = new Composite(shell, SWT.NONE);
        body.setLayout(new GridLayout(1, false));
        body.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        createContents(body).setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        Composite buttons = new Composite(shell, SWT.NONE);
        buttons.setLayout(new RowLayout());
        buttons.setLayoutData(new GridData(SWT.END, SWT.BOTTOM, false, false));
        Button ok = new Button(buttons, SWT.PUSH);
        ok.setText("OK");
        ok.addListener(SWT.Selection, e -> commit());
        Button cancel = new Button(buttons, SWT.PUSH);
        cancel.setText("Cancel");
        cancel.addListener(SWT.Selection, e -> close());
        // Enter in the dialog presses OK and so commits.
        shell.setDefaultButton(ok);

        // Long contents scroll rather than make the dialog taller than the screen.
        Point size = shell.computeSize(width, SWT.DEFAULT);
        // Only the height is capped. With a computed height of 1200 on a 1000-pixel client area
        // the shell gets 1000, and the width stays as computed.
        shell.setSize(size.x, Math.min(size.y, shell.getDisplay().getClientArea().height));
        shell.open();
        // Queued after shell.open, so showWarnings runs on a later turn of the event loop, once
        // the shell is showing.
        shell.getDisplay().asyncExec(this::showWarnings);
    }

    public final void close() {
        // A second call, or a call before open, does nothing.
        if (shell != null && !shell.isDisposed()) {
            shell.dispose();
        }
    }

    /**
     * Overrides that skip the super call must set a layout themselves, because open gives every
     * part GridData.
     */
    protected void configureShell(@NotNull Shell shell) {
        shell.setText(title);
        shell.setLayout(new GridLayout(1, false));
    }

    protected void showWarnings() {
    }

    /**
     * Stores the shell's current width under the key from initSize. Without initSize the settings
     * stay null and nothing is saved.
     */
    protected void saveMessage() {
        if (settings != null && shell != null) {
            settings.setInt(sizeKey, shell.getSize().x);
        }
    }

    /**
     * OK: saves, closes and runs the task given to open.
     */
    protected void commit() {
        // Saving comes first because the width is read from the shell, and close disposes it.
        saveMessage();
        close();
        // The task runs after the shell is gone, in the thread that handled the OK press. Cancel
        // never reaches this point.
        if (okTask != null) {
            runTask(okTask);
        }
    }

    protected final void runTask(@NotNull Task task) {
        task.run();
    }
}
