/*
 * Toolbar action that edits the selected item through the container's modifyItemsThen, then fires
 * a list change and reselects the item. It is enabled only when an item is selected. The overload
 * with a callback runs extra work after the reselection.
 */
package talvatra;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EditAction extends SectionAction {

    public EditAction(@NotNull ItemSelection context, @NotNull ToolbarSection section) {
        super(context, section);

        setText(Texts.label("Edit"));
        initialize();
    }

    @Override
    protected boolean isEnabledFor(@NotNull ItemSelection context){
        if (!super.isEnabledFor(context)) {
            return false;
        }

        return context.getItem() != null;
    }

    protected void editItem(@NotNull ItemSelection context){
        editItem(context, null);
    }

    protected final void editItem(ItemSelection context, @Nullable Runnable callback) {
        ItemContainer container = getSection().getContainer();
        Object item = JsonUtils.assertNotNull(context.getItem());

        container.modifyItemsThen(item, getSection(), () -> {
            // The change is fired and the item reselected before the caller's callback runs, so
            // that callback sees the edited item already selected. A null callback is simply
            // skipped.
            container.getItems().fireChanged();
            getSite().select(item);

            if (callback != null) {
                callback.run();
            }
        });
    }


    @Override
    protected void perform(@NotNull Object context) {
        editItem((ItemSelection) context);
    }


    @Override
    protected boolean isEnabled(@NotNull Object context) {
        return isEnabledFor((ItemSelection) context);
    }


}
