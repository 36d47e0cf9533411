package talvatra;

import java.io.IOException;

/**
 * Writes one request and reads its answer.
 */
public interface RequestSender {
    Object send(ResponseSource responseSource) throws IOException;
}
