/*
 * Static collection helpers for sorting into a new list and removing null entries.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class SortUtils {
    private SortUtils() {
    }

    public static <T extends Comparable<? super T>> List<T> sorted(Collection<T> items) {
        // Sorts a new list and leaves the input untouched. A null comparator means natural
        // ordering.
        List<T> list = new ArrayList<>(items);
        list.sort(null);
        return list;
    }

    public static void removeNulls(Collection<?> items) {
        // Removes in place, so the collection passed must be modifiable.
        items.removeIf(Objects::isNull);
    }
}
