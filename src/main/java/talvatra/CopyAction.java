/*
 * Toolbar action that duplicates the selected item and inserts the copy at the original's index.
 * It is enabled only when an item is selected. copyItem passes the original to modifyItems, and
 * the callback inserts the copy unless the list already holds it, then selects the copy.
 */
package talvatra;

import org.jetbrains.annotations.NotNull;

final class CopyAction extends SectionAction {
    public CopyAction(@NotNull ItemSelection context, @NotNull ToolbarSection section) {
        super(context, section);

        setText(Texts.label("Copy"));
        initialize();
    }

    @Override
    protected boolean isEnabledFor(@NotNull ItemSelection context){
        if (!super.isEnabledFor(context)) {
            return false;
        }

        return context.getItem() != null;
    }

    protected void copyItem(@NotNull ItemSelection context){
        Object item = JsonUtils.assertNotNull(context.getItem());
        ItemContainer container = getSection().getContainer();
        ItemList collection = container.getItems();
        // The copy goes in at the original's position, pushing the original down. For example,
        // with the original at index 2, the copy lands at 2 and the original moves to 3.
        int index = collection.indexOf(item);

        container.modifyItems(getSection(), item, copy -> {
            if (collection.indexOf(copy) < 0) {
                collection.add(index, copy);
            }
            getSite().select(copy);
        });
    }

    @Override
    protected void perform(@NotNull Object context) {
        copyItem((ItemSelection) context);
    }

    @Override
    protected boolean isEnabled(@NotNull Object context) {
        return isEnabledFor((ItemSelection) context);
    }

}
