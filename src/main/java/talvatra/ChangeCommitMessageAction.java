/*
 * Action over a log selection, enabled only while exactly one entry is selected. Running it reads
 * that entry's revision record, seeds the message dialog from it, and gives the task the action
 * itself along with the original message, record and selection.
 */
package talvatra;

import org.jetbrains.annotations.NotNull;

/**
 * Changes the commit message of the one selected entry's revision: opens CommitMessageDialog with
 * the message and on OK runs ChangeCommitMessageTask.
 */
public final class ChangeCommitMessageAction extends SelectionAction
{
  /**
   * Package-visible, as are listener, logCache and jobQueue, unlike editorFactory and settings;
   * the action passes itself to ChangeCommitMessageTask.
   */
  final AppFrame dialogOwner;

  final CommitMessageListener listener;

  final LogCache logCache;

  final JobQueue jobQueue;

  private final CommitMessageEditorFactory editorFactory;

  private final Settings settings;

  public ChangeCommitMessageAction(final @NotNull LogSelection selection, final @NotNull CommitMessageListener listener,
                                   final @NotNull LogCache logCache, final @NotNull CommitMessageEditorFactory editorFactory,
                                   final @NotNull Settings settings, final @NotNull JobQueue jobQueue,
                                   final @NotNull AppFrame dialogOwner)
  {
    super(selection);

    this.listener = listener;
    this.logCache = logCache;
    this.editorFactory = editorFactory;
    this.settings = settings;
    this.jobQueue = jobQueue;
    this.dialogOwner = dialogOwner;

    // Works out the initial enabled state only after every field is assigned.
    updateState();
  }

  @Override
  protected boolean isEnabled(final @NotNull Object selection)
  {
    // execute passes the same false flag, so the entry counted here is the one it opens; zero or
    // two entries disable the action.
    return ((LogSelection) selection).getSelectedEntries(false).size() == 1;
  }

  @Override
  protected void execute(final @NotNull Object element)
  {
    final LogSelection selection = (LogSelection) element;
    // Index 0 relies on isEnabled having allowed exactly one entry.
    final RevisionInfo record = selection.getSelectedEntries(false).get(0).getLogRecord();
    final CommitMessageDialog dialog = new CommitMessageDialog(record.getMessage(), record.getRevision(), editorFactory,
                                                               record.isMessageTruncated(), settings, dialogOwner);
    // The task gets the original message too, so it has the text the dialog started from.
    dialog.open(new ChangeCommitMessageTask(this, dialog, record.getMessage(), record, selection));
  }
}
