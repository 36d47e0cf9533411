/*
 * Exposes one HttpURLConnection as a ResponseSource for the JSON client. sendWithRetry builds one
 * per attempt from the gzip setting and the merged request-header map, and passes it to
 * readResponse and the debug writers. When gzip is enabled, the body is unzipped only if the
 * server declares gzip.
 */
package talvatra;

import com.miratra.common.io.IoUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

class HttpResponseAdapter implements ResponseSource {
    final String url;
    final HttpURLConnection connection;
    final boolean gzipEnabled;
    final Map<String, List<String>> requestHeaders;
    final JsonHttpClient client;

    HttpResponseAdapter(JsonHttpClient client, String url, HttpURLConnection connection, boolean gzipEnabled, Map<String, List<String>> requestHeaders) {
        this.client = client;
        this.url = url;
        this.connection = connection;
        this.gzipEnabled = gzipEnabled;
        this.requestHeaders = requestHeaders;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        InputStream inputStream = IoUtil.getInputStream(connection);
        if (gzipEnabled) {
            // Header names are matched ignoring case, and only the first matching entry counts.
            // The status-line entry, whose key is null, never matches.
            List<String> contentEncodings = connection.getHeaderFields().entrySet().stream().filter(e -> "Content-Encoding".equalsIgnoreCase(e.getKey())).map(Map.Entry::getValue).findFirst().orElse(null);
            if (contentEncodings == null)
                return inputStream;
            // The list must hold exactly "gzip" as an element, so a value such as "GZIP" leaves
            // the stream raw.
            if (contentEncodings.contains("gzip"))
                inputStream = new GZIPInputStream(inputStream);
        }
        return inputStream;
    }

    @Override
    public OutputStream getOutputStream() {
        try {
            return connection.getOutputStream();
        } catch (Throwable t) {
            // Lets the checked IOException pass through this non-throwing interface method
            // unchanged.
            throw sneakyThrow(t);
        }
    }

    @Override
    public Map<String, List<String>> getRequestHeaders() {
        return Collections.unmodifiableMap(requestHeaders);
    }


    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return connection.getHeaderFields();
    }

    @Override
    public InputStream getErrorStream() {
        return connection.getErrorStream();
    }

    @Override
    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the erased cast rethrows the
        // original throwable. The return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
