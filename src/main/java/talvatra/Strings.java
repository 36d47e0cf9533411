/*
 * Null-or-empty check and a splitter that cuts text at every separator occurrence.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class Strings {
    private Strings() {
    }

    public static boolean isEmpty(@Nullable String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Splits at each occurrence of the separator; empty parts are kept only if asked for.
     */
    public static List<String> split(String text, String separator, boolean keepEmpty) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        while (true) {
            int end = text.indexOf(separator, start);
            // Without a further separator the rest of the text is the last part: splitting "a,,b"
            // at "," gives [a, b], or [a, , b] when keepEmpty is true.
            String part = end < 0 ? text.substring(start) : text.substring(start, end);
            if (keepEmpty || !part.isEmpty()) {
                parts.add(part);
            }
            if (end < 0) {
                return parts;
            }
            start = end + separator.length();
        }
    }
}
