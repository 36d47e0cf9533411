package talvatra;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.Nullable;

/**
 * Knows the main frame and which window has the focus. Call on the UI thread.
 */
public final class WindowManager {
    @Nullable
    private AppFrame mainFrame;

    void frameCreated(AppFrame frame) {
        if (mainFrame == null || mainFrame.getShell().isDisposed()) {
            mainFrame = frame;
        }
    }

    @Nullable
    public AppFrame getMainFrame() {
        return mainFrame;
    }

    /**
     * True while one of the application's shells has the focus.
     */
    public boolean isApplicationActive() {
        return Display.getDefault().getActiveShell() != null;
    }

    /**
     * The frame of the focused shell or of its nearest parent frame, else the main frame.
     */
    @Nullable
    public AppFrame getActiveWindow() {
        for (Shell shell = Display.getDefault().getActiveShell(); shell != null; shell = (Shell) shell.getParent()) {
            if (shell.getData() instanceof AppFrame) {
                return (AppFrame) shell.getData();
            }
        }
        return mainFrame;
    }
}
