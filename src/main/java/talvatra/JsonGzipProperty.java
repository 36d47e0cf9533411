/*
 * Declares the boolean setting, off by default, that makes JsonHttpClient ask servers for gzip
 * responses.
 */
package talvatra;

import com.miratra.q.core.prop.BooleanProperty;
import com.miratra.q.core.prop.QPropDescB;

class JsonGzipProperty extends @QPropDescB(
        key = "json.enableGzip",
        needsRestart = false,
        def = false,
        desc = "Set to `true` to enable GZIP compression for JSON queries."
) BooleanProperty {}
