/*
 * Dialog base that runs one per-item operation over a collection. Both runOn methods store the
 * items and an excluded item in fields before the dialog's task starts, and processItems later
 * reads those fields. The excluded item is matched by identity and skipped.
 */
package talvatra;

import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

public abstract class BulkItemAction extends SelectionShell {
    private Iterable items;
    private Object excluded;

    protected abstract void processItem(@NotNull Object item) throws OperationException;

    protected BulkItemAction(@NotNull String title, String widgetType, String hints, String style, @NotNull AppFrame layout) {
        super(title, widgetType, hints, style, layout);
    }

    public final void runOnItems(@NotNull Iterable items, Consumer consumer) {
        this.items = items;
        // Clearing the field keeps an item left over from an earlier runOnItemsExcept from being
        // skipped. While it is null, any null entries in the items are skipped instead.
        this.excluded = null;

        applyWithoutSelection(consumer);
    }

    public final void runOnItemsExcept(@NotNull Object excluded, @NotNull Iterable items, Runnable callback) {
        this.excluded = excluded;
        this.items = items;

        applySelectionAndRun(excluded, callback);
    }

    // Processes every item except the excluded one.
    protected final void processItems() throws OperationException {
        for (Object item : items) {
            if (item == excluded) {
                continue;
            }
            processItem(item);
        }
    }
}
