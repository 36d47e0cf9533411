package talvatra;

import org.jetbrains.annotations.Nullable;

public final class TypeNames {
    /**
     * Internal builds add the cache and dialog tools to a development build.
     */
    public static boolean internal = Props.getBoolean("talvatra.internal", false);

    private TypeNames() {
    }

    public static boolean isDevelopment() {
        return Props.getBoolean("talvatra.development", false);
    }

    public static String describe(@Nullable Object object) {
        return object == null ? "null" : object + " (" + object.getClass().getName() + ")";
    }
}
