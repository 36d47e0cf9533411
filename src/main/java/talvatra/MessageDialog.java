package talvatra;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.Nullable;

/**
 * A message window. Its text and links come from populate; a link calls onLinkActivated with its
 * action id. While a message is open, showing another with the same id does nothing.
 */
public class MessageDialog {
    /**
     * Ids of the open messages; used on the UI thread only.
     */
    private static final Set<String> openIds = new HashSet<>();

    private final String id;
    @Nullable
    private final String text;
    private final String title;
    private final MessageSeverity severity;
    private final boolean closable;
    @Nullable
    private final AppFrame parent;

    public MessageDialog(String id, @Nullable String text, String title, MessageSeverity severity,
                         @Nullable MessageHandler handler, boolean closable, @Nullable AppFrame parent) {
        this.id = id;
        this.text = text;
        this.title = title;
        this.severity = severity;
        this.closable = closable;
        this.parent = parent;
    }

    public void populate(MessageTextBuilder builder, MessageActions actions) {
        if (text != null) {
            builder.append(text);
        }
    }

    public void onLinkActivated(String action) {
    }

    /**
     * Opens the message on the UI thread; may be called from any thread.
     */
    public void show() {
        Gui.asyncExec(this::open);
    }

    private void open() {
        if (!openIds.add(id)) {
            return;
        }
        MessageTextBuilder builder = new MessageTextBuilder();
        MessageActions actions = new MessageActions();
        populate(builder, actions);

        int style = SWT.TITLE | SWT.BORDER | (closable ? SWT.CLOSE : 0);
        Shell shell = parent != null && !parent.getShell().isDisposed()
                ? new Shell(parent.getShell(), style) : new Shell(Display.getCurrent(), style);
        shell.setText(title);
        shell.setLayout(new GridLayout(2, false));
        shell.addListener(SWT.Dispose, event -> openIds.remove(id));

        Label icon = new Label(shell, SWT.NONE);
        icon.setImage(shell.getDisplay().getSystemImage(severity.icon));
        icon.setLayoutData(new GridData(SWT.CENTER, SWT.TOP, false, false, 1, 1 + actions.links.size()));
        Label message = new Label(shell, SWT.WRAP);
        message.setText(builder.toString());
        message.setLayoutData(new GridData(450, SWT.DEFAULT));
        for (Pair link : actions.links) {
            Link widget = new Link(shell, SWT.NONE);
            widget.setText("<a>" + link.a + "</a>");
            widget.addListener(SWT.Selection, event -> onLinkActivated((String) link.b));
        }
        shell.pack();
        shell.open();
    }
}
