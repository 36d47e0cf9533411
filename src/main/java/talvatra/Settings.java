/*
 * An in-memory store of settings by key, where every accessor synchronizes on the instance. All
 * values share one map in boxed form, so a key holds one type at a time, and a later set of either
 * type replaces the earlier value.
 */
package talvatra;

import java.util.HashMap;
import java.util.Map;

/**
 * Values that the user's choices leave behind, such as dialog sizes, by key.
 */
public final class Settings {
    private final Map<String, Object> values = new HashMap<>();

    public synchronized int getInt(String key, int def) {
        Object value = values.get(key);
        // A missing key or a value of another type gives def, so getInt on a key last set with
        // setBoolean returns def.
        return value instanceof Integer ? (Integer) value : def;
    }

    public synchronized void setInt(String key, int value) {
        values.put(key, value);
    }

    public synchronized boolean getBoolean(String key, boolean def) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public synchronized void setBoolean(String key, boolean value) {
        values.put(key, value);
    }
}
