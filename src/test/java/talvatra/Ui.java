/*
 * Helpers that let tests drive SWT windows on the thread that owns Display.getDefault(). waitUntil
 * pumps events until a condition holds. findShell uses it to wait for a visible shell with a
 * title, searching nested shells too. clickLater sets timers for dialogs that block the caller,
 * and click sends Selection straight to a button that find locates depth-first by its text.
 */
package talvatra;

import java.util.function.BooleanSupplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import static org.junit.jupiter.api.Assertions.fail;

/**
 * Drives SWT windows from tests on the UI thread.
 */
public final class Ui {
    private Ui() {
    }

    public static Display display() {
        return Display.getDefault();
    }

    /**
     * Runs the event loop until the condition holds; fails after 20 seconds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is fixed once; each pass through the loop checks it before handling more
        // events.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting");
            }
            // readAndDispatch returns false when no event is pending; a short sleep then avoids a
            // busy loop.
            if (!display().readAndDispatch()) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public static Shell findShell(String title) {
        Shell[] found = {null};
        // The array holds the result because a lambda may capture only effectively final locals.
        waitUntil(() -> (found[0] = openShell(title)) != null);
        return found[0];
    }

    /**
     * Once the shell with the title opens, presses its button; for windows that block the caller.
     */
    public static void clickLater(String title, String buttonText) {
        // Timers run on the UI thread inside whatever event loop is running, including a blocking
        // dialog's. It retries every 20 ms with no time limit until the shell opens.
        display().timerExec(20, new Runnable() {
            @Override
            public void run() {
                Shell shell = openShell(title);
                if (shell == null) {
                    display().timerExec(20, this);
                } else {
                    click(shell, buttonText);
                }
            }
        });
    }

    public static void click(Composite parent, String buttonText) {
        Button button = find(parent, Button.class, buttonText);
        if (button == null) {
            fail("No button " + buttonText);
        }
        // notifyListeners runs the listeners even on a disabled button; enableRules relies on this
        // to run a disabled command.
        button.notifyListeners(SWT.Selection, null);
    }

    /**
     * A null text matches any control of the type. Only Buttons report text, so any other type
     * with a non-null text never matches. Children are searched depth-first and the first match
     * wins.
     */
    public static <T extends Control> T find(Composite parent, Class<T> type, String text) {
        for (Control child : parent.getChildren()) {
            if (type.isInstance(child) && (text == null || text.equals(textOf(child)))) {
                return type.cast(child);
            }
            if (child instanceof Composite) {
                T found = find((Composite) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Shell openShell(String title) {
        for (Shell shell : display().getShells()) {
            Shell match = openShell(shell, title);
            if (match != null) {
                return match;
            }
        }
        return null;
    }

    private static Shell openShell(Shell shell, String title) {
        // Checked first, since SWT methods throw on a disposed widget.
        if (shell.isDisposed()) {
            return null;
        }
        // Invisible shells are skipped, so a dialog is only found once it is open.
        if (shell.isVisible() && title.equals(shell.getText())) {
            return shell;
        }
        for (Shell child : shell.getShells()) {
            Shell match = openShell(child, title);
            if (match != null) {
                return match;
            }
        }
        return null;
    }

    private static String textOf(Control control) {
        return control instanceof Button ? ((Button) control).getText() : null;
    }
}
