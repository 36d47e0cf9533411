/*
 * Keeps a private copy of the given items and runs each Runnable listener after every change;
 * ItemViewer registers its refresh this way. Nested changes are counted, so notices wait for the
 * outermost endChange.
 */
package talvatra;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The items of a list viewer. Each change refreshes the viewer at once, or at the end of a change
 * opened with getModel().beginChange().
 */
public final class ItemList extends AbstractList<Object> {
    private final List<Object> items;

    private final List<Runnable> listeners = new ArrayList<>();

    private int changeDepth;

    public ItemList(Collection<?> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, Object item) {
        items.add(index, item);
        fireChanged();
    }

    @Override
    public Object remove(int index) {
        Object item = items.remove(index);
        fireChanged();
        return item;
    }

    @Override
    public boolean removeAll(Collection<?> removed) {
        // AbstractList removes each match through its iterator, which calls remove(int) and would
        // notify once per item; the open change folds these into one notice.
        beginChange();
        try {
            return super.removeAll(removed);
        } finally {
            endChange();
        }
    }

    public ItemList getModel() {
        return this;
    }

    public void beginChange() {
        changeDepth++;
    }

    public void endChange() {
        // Calls must pair with beginChange: an extra endChange leaves the depth below zero and
        // holds back every later notice.
        changeDepth--;
        fireChanged();
    }

    public void fireChanged() {
        if (changeDepth == 0) {
            for (Runnable listener : List.copyOf(listeners)) {
                listener.run();
            }
        }
    }

    void addListener(Runnable listener) {
        listeners.add(listener);
    }
}
