/*
 * Binds an ItemList to an SWT Table or List. Each list notice rebuilds the rows from the items'
 * string forms and restores the selection. Selection events go to the ItemSelection listeners, and
 * a default selection or the Delete key runs the matching command. The shown array is the snapshot
 * the rows display, so row indices map back to items.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows the items of an item list, by their string form, in an SWT table or list.
 */
public final class ItemViewer {
    private static final KeyShortcut deleteKey = KeyShortcut.of(0, SWT.DEL);

    final ItemSelection selection = new ItemSelection(this);

    private final Control control;

    private final ItemList items;

    // The items as the control shows them, so a selection still maps to its items while the list
    // changes.
    private Object[] shown = new Object[0];

    @Nullable
    private Command defaultAction;

    @Nullable
    private Command deleteAction;

    public ItemViewer(@NotNull Control control, @NotNull ItemList items) {
        this.control = control;
        this.items = items;

        control.addListener(SWT.Selection, e -> selection.fireChanged());
        // Double click or Enter.
        control.addListener(SWT.DefaultSelection, e -> runAction(defaultAction));
        control.addListener(SWT.KeyDown, e -> {
            if (deleteKey.matches(e)) {
                runAction(deleteAction);
            }
        });

        // Registered before the first refresh so that later list changes rebuild the rows; the
        // direct call fills the rows with the initial items.
        items.addListener(this::refresh);
        refresh();
    }

    @NotNull
    public Control getControl() {
        return control;
    }

    public void setDefaultAction(@Nullable Command action) {
        this.defaultAction = action;
    }

    public void setDeleteAction(@Nullable Command action) {
        this.deleteAction = action;
    }

    public void select(@Nullable Object item) {
        // An item not in the list gives -1, which clears the selection; with duplicates the first
        // match is chosen.
        select(items.indexOf(item));
    }

    // A negative index clears the selection.
    public void select(int index) {
        if (index < 0) {
            setSelection(new int[0]);
        } else {
            setSelection(new int[] {index});
        }
        selection.fireChanged();
    }

    public int getSelectionIndex() {
        return control instanceof Table ? ((Table) control).getSelectionIndex() : list().getSelectionIndex();
    }

    List getSelectedItems() {
        int[] indices = control instanceof Table ? ((Table) control).getSelectionIndices() : list().getSelectionIndices();
        List<Object> selected = new ArrayList<>();
        for (int index : indices) {
            // Row indices match shown, not the live list, which may have changed before the
            // refresh.
            selected.add(shown[index]);
        }
        return selected;
    }

    private void refresh() {
        // Read before shown is replaced, while indices still refer to the old rows, then matched
        // back by item. Example: with rows a, b, c and b selected, remove(0) leaves b, c;
        // indexOf(b) is 0, so row 0 is selected, and a removed item gives -1 and is dropped.
        List selected = getSelectedItems();
        shown = items.toArray();
        String[] labels = Arrays.stream(shown).map(String::valueOf).toArray(String[]::new);

        if (control instanceof Table) {
            Table table = (Table) control;
            table.removeAll();
            for (String label : labels) {
                new TableItem(table, SWT.NONE).setText(label);
            }
        } else {
            list().setItems(labels);
        }

        // Keeps the items that are still there selected.
        setSelection(((List<Object>) selected).stream().mapToInt(items::indexOf).filter(i -> i >= 0).toArray());
        selection.fireChanged();
    }

    private void setSelection(int[] indices) {
        if (control instanceof Table) {
            ((Table) control).setSelection(indices);
        } else {
            list().setSelection(indices);
        }
    }

    /**
     * The control must be a Table or an SWT List; any other type fails here with
     * ClassCastException.
     */
    private org.eclipse.swt.widgets.List list() {
        return (org.eclipse.swt.widgets.List) control;
    }

    private static void runAction(@Nullable Command action) {
        // A command that is unset or disabled is skipped.
        if (action != null && action.isEnabled()) {
            action.run();
        }
    }
}
