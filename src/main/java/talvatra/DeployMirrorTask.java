/*
 * A task built from a command context, dialogs and a history provider.
 */
package talvatra;

public class DeployMirrorTask {
    public DeployMirrorTask(CommandContext commandContext, Dialogs dialogs, HistoryProvider historyProvider) {
    }
}
