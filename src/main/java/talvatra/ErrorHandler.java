/*
 * A class with no members, passed to the filter revisions handler.
 */
package talvatra;

public class ErrorHandler {
}
