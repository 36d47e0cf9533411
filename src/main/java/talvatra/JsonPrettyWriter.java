/*
 * Writes JSON by recursion. A Map becomes an object and a List an array, each member on its own
 * line and indented one level past its parent's prefix, with keys in the map's iteration order.
 * Any other value goes through JSONValue.toJSONString.
 */
package talvatra;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Writes JSON with one member or element per line, nested levels indented by indent.
 */
public final class JsonPrettyWriter {
    private final String indent;
    private final Writer writer;

    public JsonPrettyWriter(String indent, Writer writer) {
        this.indent = indent;
        this.writer = writer;
    }

    /**
     * Example: with an indent of two spaces, a map from a to [1] is written as {, then two spaces
     * and "a": [, then four spaces and 1, then two spaces and ], then }, and a final newline.
     */
    public void write(JSONObject object) throws IOException {
        writeValue(object, "");
        writer.write("\n");
    }

    private void writeValue(Object value, String prefix) throws IOException {
        boolean isMap = value instanceof Map;
        if (!isMap && !(value instanceof List)) {
            writer.write(JSONValue.toJSONString(value));
            return;
        }

        Collection<?> items = isMap ? ((Map<?, ?>) value).entrySet() : (List<?>) value;
        String inner = prefix + indent;
        String separator = "\n";
        writer.write(isMap ? "{" : "[");
        for (Object item : items) {
            writer.write(separator + inner);
            // Only the first item is preceded by a bare newline; every later one gets a comma
            // first.
            separator = ",\n";
            if (isMap) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) item;
                writer.write("\"" + JSONValue.escape(String.valueOf(entry.getKey())) + "\": ");
                item = entry.getValue();
            }
            writeValue(item, inner);
        }
        // Empty maps and lists stay on one line as {} and [].
        if (!items.isEmpty()) {
            writer.write("\n" + prefix);
        }
        writer.write(isMap ? "}" : "]");
    }
}
