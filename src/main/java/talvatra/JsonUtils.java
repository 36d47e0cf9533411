/*
 * Static checks used inline: assertNotNull hands back its argument so a call can wrap an
 * expression, and the private constructor prevents instances.
 */
package talvatra;

import org.jetbrains.annotations.Nullable;

/**
 * Assertions; a failed one throws IllegalStateException.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static <T> T assertNotNull(@Nullable T value) {
        if (value == null) {
            throw new IllegalStateException("Unexpected null value.");
        }
        return value;
    }

    public static void assertTrue(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("Assertion failed.");
        }
    }
}
