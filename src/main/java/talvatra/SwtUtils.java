/*
 * Creates an empty child composite, without style bits, to hold buttons.
 */
package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.NotNull;

final class SwtUtils {
    private SwtUtils() {
    }

    @NotNull
    static Composite createButtonPanel(@NotNull Composite parent) {
        return new Composite(parent, SWT.NONE);
    }
}
