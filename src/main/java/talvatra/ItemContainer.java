/*
 * Contract for a list owner that exposes its items and runs the add and copy flows (modifyItems)
 * and the edit flow (modifyItemsThen) with a completion callback.
 */
package talvatra;

import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

interface ItemContainer {
    ItemList getItems();

    void modifyItems(ToolbarSection section, @Nullable Object item, Consumer callback);

    void modifyItemsThen(Object item, ToolbarSection section, Runnable callback);
}
