/*
 * Toolbar action, bound to the reorder section's move-up shortcut, that moves the selected item
 * one place earlier in an ordered container's list. It is enabled only when an item is selected
 * and that item is not the first one. It removes and reinserts the item inside one model change,
 * then reselects it and returns focus to the list control.
 */
package talvatra;

import java.util.List;

import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

final class MoveUpAction extends SectionAction {
    private final Control control;

    public MoveUpAction(@NotNull ItemSelection context, @NotNull ReorderToolbarSection parent, @NotNull Control control) {
        super(context, parent);

        this.control = control;

        setText(Texts.moveUp());
        setShortcut(ReorderToolbarSection.moveUpKey);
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

        // The size check keeps get(0) from running on an empty list. The first-item test is by
        // identity.
        return list.size() > 0 && list.get(0) != item;
    }

    protected void moveUp(@NotNull ItemSelection context){
        ItemList items = ((OrderedItemContainer) getSection().getContainer()).getItems();
        Object item = context.getItem();

        int index = items.indexOf(item);

        items.getModel().beginChange();
        try {
            items.remove(index);
            // For example, moving b in [a, b, c]: remove(1) gives [a, c], then add(0, b) gives [b,
            // a, c]. The enable check keeps index at least 1, so index - 1 is never negative here.
            items.add(index - 1, item);
        } finally {
            items.getModel().endChange();
        }

        getSite().select(item);

        ControlUtils.refocus(control);
    }

    @Override
    protected void perform(@NotNull Object context) {
        moveUp((ItemSelection) context);
    }

    @Override
    protected boolean isEnabled(@NotNull Object context) {
        return isEnabledFor((ItemSelection) context);
    }
}
