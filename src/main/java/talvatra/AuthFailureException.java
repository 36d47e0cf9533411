package talvatra;

/**
 * The server refused the client's credentials or certificate.
 */
public class AuthFailureException extends Exception {
    public AuthFailureException() {
        super("Authentication failed.");
    }
}
