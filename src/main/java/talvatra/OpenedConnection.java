package talvatra;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * A connection not yet sent, with headers that the request adds to those set on it.
 */
public final class OpenedConnection {
    public final HttpURLConnection connection;

    /**
     * Header name to a list of values.
     */
    public final Map headers;

    public OpenedConnection(HttpURLConnection connection, Map headers) {
        this.connection = connection;
        this.headers = headers;
    }
}
