package talvatra;

import java.nio.file.Path;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * A parsed answer with its response headers, several values of one header joined by newlines.
 */
public final class JsonResult {
    @Nullable
    public final Object value;

    public final Map<String, String> headers;

    @Nullable
    public final Path debugFile;

    public JsonResult(@Nullable Object value, Map<String, String> headers, @Nullable Path debugFile) {
        this.value = value;
        this.headers = headers;
        this.debugFile = debugFile;
    }
}
