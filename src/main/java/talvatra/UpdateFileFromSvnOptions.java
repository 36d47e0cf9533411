/*
 * Update-from-Subversion options built from a flag, target, command options and dialogs.
 */
package talvatra;

public class UpdateFileFromSvnOptions {
    public UpdateFileFromSvnOptions(boolean enabled, CommandTarget commandTarget, CommandOptions commandOptions, Dialogs dialogs) {
    }
}
