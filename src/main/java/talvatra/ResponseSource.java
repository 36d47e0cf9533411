package talvatra;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * One request on the wire: its body goes out, its answer and headers come back.
 */
public interface ResponseSource {
    String getUrl();

    InputStream getInputStream() throws IOException;

    OutputStream getOutputStream();

    Map<String, List<String>> getRequestHeaders();

    Map<String, List<String>> getResponseHeaders();

    InputStream getErrorStream();

    int getResponseCode() throws IOException;
}
