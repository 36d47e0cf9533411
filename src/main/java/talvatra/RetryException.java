package talvatra;

import java.io.IOException;

/**
 * Asks for the request to be sent again.
 */
public class RetryException extends IOException {
    public RetryException() {
        super("Retrying the request.");
    }
}
