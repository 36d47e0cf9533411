package talvatra;

/**
 * Stops a bulk item action at the item that failed.
 */
public class OperationException extends Exception {
}
