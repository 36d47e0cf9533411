package talvatra;

import org.jetbrains.annotations.Nullable;

/**
 * Reads settings from system properties; a missing or malformed value gives the default.
 */
public final class Props {
    private Props() {
    }

    /**
     * A value outside min and max is moved to the nearest bound.
     */
    public static int getInt(String key, int min, int max, int def) {
        String value = System.getProperty(key);
        if (value == null) {
            return def;
        }
        try {
            return Math.max(min, Math.min(max, Integer.parseInt(value.trim())));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    @Nullable
    public static String getString(String key, @Nullable String def) {
        return System.getProperty(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        String value = System.getProperty(key);
        return value != null ? Boolean.parseBoolean(value.trim()) : def;
    }
}
