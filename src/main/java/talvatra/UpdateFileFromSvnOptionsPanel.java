/*
 * Panel for update-from-Subversion options, built from command target, command options and
 * dialogs.
 */
package talvatra;

public class UpdateFileFromSvnOptionsPanel {
    public UpdateFileFromSvnOptionsPanel(CommandTarget commandTarget, CommandOptions commandOptions, Dialogs dialogs) {
    }
}
