/*
 * create puts a horizontal RowLayout on the parent and is the only way to get the helper; addGap
 * and addSeparator append fixed-width labels to the parent, while add only counts a button already
 * created, for getButtonCount.
 */
package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.jetbrains.annotations.NotNull;

/**
 * Lays out the children of a composite in one row of buttons, gaps and separators.
 */
final class ButtonRowLayout {
    private final Composite parent;

    private int buttonCount;

    private ButtonRowLayout(Composite parent) {
        this.parent = parent;
    }

    @NotNull
    static ButtonRowLayout create(@NotNull Composite parent) {
        RowLayout layout = new RowLayout(SWT.HORIZONTAL);
        // No spacing, so only gap and separator labels part the buttons; fill gives each child the
        // row's height and center centers it vertically.
        layout.spacing = 0;
        layout.fill = true;
        layout.center = true;
        parent.setLayout(layout);
        return new ButtonRowLayout(parent);
    }

    void add(@NotNull Button button) {
        buttonCount++;
    }

    void addGap() {
        new Label(parent, SWT.NONE).setLayoutData(new RowData(4, SWT.DEFAULT));
    }

    void addSeparator() {
        new Label(parent, SWT.SEPARATOR | SWT.VERTICAL).setLayoutData(new RowData(12, SWT.DEFAULT));
    }

    int getButtonCount() {
        return buttonCount;
    }
}
