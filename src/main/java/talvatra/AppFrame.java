/*
 * Wraps one SWT shell per frame: the constructor titles it, gives it a FillLayout, stores the
 * frame as shell data, sets the default window icons when there are any, and reports the frame to
 * the window manager.
 */
package talvatra;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * A top-level window of the application. It owns the dialogs, messages and jobs opened from it.
 */
public class AppFrame {
    private final Shell shell;

    public AppFrame(Display display, String title) {
        shell = new Shell(display);
        shell.setText(title);
        shell.setLayout(new FillLayout());
        // Code that holds only the shell can get back to this frame through getData().
        shell.setData(this);
        if (!WindowIcons.getDefaultImages().isEmpty()) {
            shell.setImages(WindowIcons.getDefaultImages().toArray(new org.eclipse.swt.graphics.Image[0]));
        }
        Gui.getWindowManager().frameCreated(this);
    }

    public Shell getShell() {
        return shell;
    }

    public void open() {
        shell.open();
    }

    public void close() {
        shell.close();
    }
}
