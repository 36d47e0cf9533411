/*
 * Command handler type for thread dumps, with no members of its own.
 */
package talvatra;

public class ThreadDumpHandler implements CommandHandler {
}
