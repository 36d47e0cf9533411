package talvatra;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * Hides and shows the children of a grid-laid composite, with the space they take.
 */
final class LayoutHelper {
    private final Composite parent;

    private LayoutHelper(Composite parent) {
        this.parent = parent;
    }

    @NotNull
    static LayoutHelper of(@NotNull Composite parent) {
        return new LayoutHelper(parent);
    }

    void exclude(@NotNull Control control) {
        setExcluded(control, true);
    }

    void include(@NotNull Control control) {
        setExcluded(control, false);
    }

    void update() {
        parent.layout(true, true);
    }

    // The parent is laid out again at the next chance, or at once by update.
    private static void setExcluded(Control control, boolean excluded) {
        GridData data = control.getLayoutData() instanceof GridData ? (GridData) control.getLayoutData() : new GridData();
        data.exclude = excluded;
        control.setLayoutData(data);
        control.setVisible(!excluded);
        control.requestLayout();
    }
}
