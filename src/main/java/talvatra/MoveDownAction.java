/*
 * Toolbar action, bound to the reorder section's move-down shortcut, that moves the selected item
 * one place later in an ordered container's list. It is enabled only when an item is selected and
 * that item is not the last one. The move is a remove followed by an insert inside one model
 * change. Afterwards the item is reselected and focus goes back to the list control.
 */
package talvatra;

import java.util.List;

import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

final class MoveDownAction extends SectionAction {
    private final Control control;

    public MoveDownAction(@NotNull ItemSelection context, @NotNull ReorderToolbarSection parent, @NotNull Control control) {
        super(context, parent);

        this.control = control;

        setText(Texts.moveDown());

        setShortcut(ReorderToolbarSection.moveDownKey);

        initialize();
    }

    @Override
    protected boolean isEnabledFor(@NotNull ItemSelection context) {
        if (!super.isEnabledFor(context)) {
            return false;
        }

        Object item = context.getItem();
        if (item == null) {
            return false;
        }

        List list = ((OrderedItemContainer) getSection().getContainer()).getItems();
        int size = list.size();
        // Items are compared by identity. The size check keeps get(size - 1) from running on an
        // empty list.
        return size > 0 && list.get(size - 1) != item;
    }

    protected void moveDown(@NotNull ItemSelection context){
        ItemList items = ((OrderedItemContainer) getSection().getContainer()).getItems();
        Object item = context.getItem();

        int index = items.indexOf(item);

        // Both steps are bracketed as one model change, and the finally block closes the bracket
        // even if a step throws.
        items.getModel().beginChange();
        try {
            items.remove(index);
            // After the removal, the former next item sits at index, so inserting at index + 1
            // places the item after it. For example, moving b in [a, b, c]: remove(1) gives [a,
            // c], then add(2, b) gives [a, c, b].
            items.add(index + 1, item);
        } finally {
            items.getModel().endChange();
        }

        getSite().select(item);

        ControlUtils.refocus(control);
    }

    @Override
    protected void perform(@NotNull Object context) {
        moveDown((ItemSelection) context);
    }

    @Override
    protected boolean isEnabled(@NotNull Object context) {
        return isEnabledFor((ItemSelection) context);
    }
}
