/*
 * Built from an enabled flag, a command target, command options and dialogs.
 */
package talvatra;

public class DeployMirrorOptions {
    public DeployMirrorOptions(boolean enabled, CommandTarget commandTarget, CommandOptions commandOptions, Dialogs dialogs) {
    }
}
