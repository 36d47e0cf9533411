package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Stacks controls in one column of a composite, top to bottom, with optional gaps between them.
 */
public final class LayoutBuilder {
    private static final int SPACING = 12;

    private static final int SMALL_SPACING = 4;

    private int pendingSpacing;

    private LayoutBuilder(Composite composite) {
        GridLayout layout = new GridLayout(1, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        composite.setLayout(layout);
    }

    public static LayoutBuilder forComposite(Composite composite) {
        return new LayoutBuilder(composite);
    }

    public void add(Control control) {
        place(control, new GridData(SWT.FILL, SWT.TOP, true, false));
    }

    /**
     * The control takes all the room that is left.
     */
    public void addFilling(Control control) {
        place(control, new GridData(SWT.FILL, SWT.FILL, true, true));
    }

    /**
     * The box is indented as far as its aligner has set.
     */
    public void addCheckBox(CheckBox checkBox) {
        GridData data = new GridData(SWT.FILL, SWT.TOP, true, false);
        data.horizontalIndent = checkBox.getIndent();
        place(checkBox.getControl(), data);
    }

    public void addSpacing() {
        pendingSpacing += SPACING;
    }

    public void addSmallSpacing() {
        pendingSpacing += SMALL_SPACING;
    }

    private void place(Control control, GridData data) {
        data.verticalIndent = pendingSpacing;
        pendingSpacing = 0;
        control.setLayoutData(data);
    }
}
