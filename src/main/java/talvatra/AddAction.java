/*
 * Toolbar action that asks the section's container for a new item and inserts it near the current
 * selection. addItem works out the insertion index first, then calls modifyItems with no source
 * item. The callback inserts the item only if the list doesn't already hold it, and selects it
 * either way.
 */
package talvatra;

import org.jetbrains.annotations.NotNull;

final class AddAction extends SectionAction {

    public AddAction(@NotNull ItemSelection context, @NotNull ToolbarSection section) {
        super(context, section);

        setText(Texts.label("Add"));

        initialize();
    }

    protected void addItem(@NotNull ItemSelection context){
        ItemContainer container = getSection().getContainer();
        int index = resolveInsertIndex(context, container);

        container.modifyItems(getSection(), null, o -> {
            if (container.getItems().indexOf(o) < 0) {
                container.getItems().add(index, o);
            }
            getSite().select(o);
        });
    }

    // Inserts at the selected position, or appends when nothing valid is selected.
    private int resolveInsertIndex(ItemSelection context, ItemContainer container) {
        int index = context.getIndex();

        // The index falls back to the list size, which is an append. For example, with 3 items a
        // selection index of -1 is replaced by 3. On an empty list, every index becomes 0.
        if (!NumberUtils.isBetween(0, index, container.getItems().size() - 1)) {
            index = container.getItems().size();
        }

        return index;
    }

    @Override
    protected void perform(@NotNull Object context) {
        addItem((ItemSelection) context);
    }
}
