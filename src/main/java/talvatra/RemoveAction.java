/*
 * Toolbar action, bound to the Delete key, that removes all selected items from the container's
 * list and keeps the selection near where it was. It is enabled only when at least one item is
 * selected.
 */
package talvatra;

import org.eclipse.swt.SWT;
import org.jetbrains.annotations.NotNull;

public class RemoveAction extends SectionAction {
    public RemoveAction(@NotNull ItemSelection context, @NotNull ToolbarSection section) {
        super(context, section);

        setText(Texts.remove());
        setShortcut(KeyShortcut.of(0, SWT.DEL));

        initialize();
    }

    @Override
    protected boolean isEnabledFor(@NotNull ItemSelection context){
        if (!super.isEnabledFor(context)) {
            return false;
        }

        return context.getItems().size() > 0;
    }

    protected void removeItems(@NotNull ItemSelection context) {
        ItemList collection = getSection().getContainer().getItems();

        // The index is read before the removal, so it reflects the position the user had selected.
        int oldIndex = getSite().getSelectionIndex();

        collection.removeAll(context.getItems());

        // The old index is clamped to the new last index. For example, with 5 items, the selection
        // at 4 and the last two removed, min(4, 2) gives 2. If the list is emptied, the result is
        // -1.
        int selectionIndex = Math.min(oldIndex, collection.size() - 1);
        getSite().select(selectionIndex);
    }

    @Override
    protected void perform(@NotNull Object context){
        removeItems((ItemSelection) context);
    }

    @Override
    protected boolean isEnabled(@NotNull Object context) {
        return isEnabledFor((ItemSelection) context);
    }
}
