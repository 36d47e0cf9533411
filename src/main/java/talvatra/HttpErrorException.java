package talvatra;

import java.io.IOException;

/**
 * An HTTP error that the server explained in its answer.
 */
public class HttpErrorException extends IOException {
    public HttpErrorException(String message) {
        super(message);
    }
}
