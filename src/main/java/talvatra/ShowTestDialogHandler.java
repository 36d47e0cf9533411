/*
 * A command handler with no constructor arguments and no members of its own.
 */
package talvatra;

public class ShowTestDialogHandler implements CommandHandler {
}
