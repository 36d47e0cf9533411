package talvatra;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.Nullable;

/**
 * Access to the UI thread and the application's window state.
 */
public final class Gui {
    private static final WindowManager windowManager = new WindowManager();

    private static ImageProvider imageProvider;

    private static volatile Thread uiThread;

    private Gui() {
    }

    public static WindowManager getWindowManager() {
        return windowManager;
    }

    public static synchronized ImageProvider getImageProvider() {
        if (imageProvider == null) {
            imageProvider = new ImageProvider();
        }
        return imageProvider;
    }

    public static void asyncExec(Runnable runnable) {
        Display display = display();
        if (display != null && !display.isDisposed()) {
            display.asyncExec(runnable);
        }
    }

    /**
     * Runs the supplier on the UI thread and waits for it; gives the fallback when the display is
     * gone.
     */
    @Nullable
    public static <T> T syncExec(Supplier<T> supplier, @Nullable T fallback) {
        Display display = display();
        if (display == null) {
            return fallback;
        }
        Object[] result = {fallback};
        try {
            display.syncExec(() -> result[0] = supplier.get());
        } catch (SWTException e) {
            return fallback;
        }
        return (T) result[0];
    }

    /**
     * The listener hears the display and the main frame each time the focus goes from the
     * application to another program.
     */
    public static void addDeactivationListener(BiConsumer<Display, AppFrame> listener) {
        Display display = Display.getDefault();
        display.addFilter(SWT.Deactivate, event -> {
            if (event.widget instanceof Shell) {
                display.asyncExec(() -> {
                    // Within the application the focus moves on to another shell at once.
                    if (!windowManager.isApplicationActive()) {
                        listener.accept(display, windowManager.getMainFrame());
                    }
                });
            }
        });
    }

    /**
     * The display of the calling UI thread, else that of the UI thread seen last; null once that
     * display is gone. Display.getDefault would make a new display on a background thread then.
     */
    @Nullable
    private static Display display() {
        Display display = Display.getCurrent();
        if (display == null) {
            Thread thread = uiThread;
            if (thread != null) {
                return Display.findDisplay(thread);
            }
            display = Display.getDefault();
        }
        uiThread = display.getThread();
        return display;
    }
}
