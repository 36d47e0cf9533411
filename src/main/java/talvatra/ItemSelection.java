package talvatra;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The selected items of one viewer; its listeners hear every change of the selection.
 */
public final class ItemSelection {
    private final ItemViewer viewer;

    private final List<Runnable> listeners = new ArrayList<>();

    // The initialized actions that follow this selection, for their shortcuts.
    final List<SelectionAction> actions = new ArrayList<>();

    ItemSelection(@NotNull ItemViewer viewer) {
        this.viewer = viewer;
    }

    // Each viewer has one selection, so all actions of a viewer share it.
    @NotNull
    public static ItemSelection of(@NotNull ItemViewer viewer) {
        return viewer.selection;
    }

    public int getIndex() {
        return viewer.getSelectionIndex();
    }

    // The single current item; null when none or several are selected.
    @Nullable
    public Object getItem() {
        List items = getItems();
        return items.size() == 1 ? items.get(0) : null;
    }

    @NotNull
    public List getItems() {
        return viewer.getSelectedItems();
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    void fireChanged() {
        for (Runnable listener : List.copyOf(listeners)) {
            listener.run();
        }
    }
}
