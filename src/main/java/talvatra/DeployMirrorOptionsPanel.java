/*
 * Built from a command target, command options and dialogs, with no other members.
 */
package talvatra;

public class DeployMirrorOptionsPanel {
    public DeployMirrorOptionsPanel(CommandTarget commandTarget, CommandOptions commandOptions, Dialogs dialogs) {
    }
}
