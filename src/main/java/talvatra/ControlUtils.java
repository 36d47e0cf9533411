/*
 * Holds a static helper that gives the focus back to a control, and skips the call when that
 * control has already been disposed.
 */
package talvatra;

import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

final class ControlUtils {
    private ControlUtils() {
    }

    static void refocus(@NotNull Control control) {
        if (!control.isDisposed()) {
            control.setFocus();
        }
    }
}
