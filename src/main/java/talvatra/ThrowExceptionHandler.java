/*
 * Command handler type for throwing an exception, with no members of its own.
 */
package talvatra;

public class ThrowExceptionHandler implements CommandHandler {
}
