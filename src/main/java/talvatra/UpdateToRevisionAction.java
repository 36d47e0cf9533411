/*
 * Menu action that updates the working copy holding one selected log entry to that entry's
 * revision, after the user confirms. Both isEnabled and checkApplicable go through isApplicable.
 * Execute repeats the selection checks, builds update options for the revision and opens a confirm
 * dialog. It hands the working-copy root, options and revision to a callback that acts on the
 * user's answer.
 */
package talvatra;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class UpdateToRevisionAction extends SelectionAction
{
  final AppFrame context;

  final WorkingCopyState workingCopy;

  public UpdateToRevisionAction(final @NotNull LogSelection selection, final @NotNull WorkingCopyState workingCopy, final @NotNull AppFrame context)
  {
    super(selection);

    this.context = context;
    this.workingCopy = workingCopy;

    updateState();
  }

  protected boolean isApplicable(final @NotNull LogSelection selection)
  {
    if (selection.isEmpty())
      return false;

    // The action stays off while the working copy reports that it is busy.
    if (workingCopy.isBusy())
      return false;

    /* Get the entries to update */
    List<LogEntry> selected = selection.getEntries(false, true, false);

    /* Depending on the number of selected entries, enable or disable the menu item */
    if (selected.size() != 1)
      return false;

    // Exactly one entry must be selected, it must map to a working copy, and its revision must not
    // be 0.
    final LogEntry entry = selected.get(0);

    /* Verify that entry is valid */
    return selection.getWorkingCopy(entry) != null && entry.getLogRecord().getRevision() != 0;
  }

  protected boolean checkApplicableTo(final @NotNull LogSelection selection)
  {
    return isApplicable(selection);
  }

  protected void updateToRevision(final @NotNull LogSelection selection)
  {
    /* Get the entries to update */
    final List<LogEntry> selected = selection.getEntries(false, true, false);

    // Repeats the single-entry and working-copy checks from isApplicable and returns silently if
    // they fail, but does not recheck busy or revision 0.
    if (selected.size() != 1)
      return;

    final LogEntry entry = selected.get(0);
    final long revision = entry.getLogRecord().getRevision();

    /* Get the working copy of the entry */
    final WorkingCopyRoot workingCopyRoot = selection.getWorkingCopy(entry);
    if (workingCopyRoot == null)
      return;

    final UpdateOptions updateOptions = UpdateOptions.create(true);
    updateOptions.setRevision(revision);

    final ConfirmDialog dialog = new ConfirmDialog(null, "Update to Revision", "Do you really want to update to revision " + revision + "?",
        "This will perform a recursive update to your current working copy state.",
        "Update", false, context);
    // Nothing is updated here; the callback receives everything needed and runs only after the
    // dialog answers.
    dialog.open(new UpdateToRevisionCallback(this, selection, workingCopyRoot, updateOptions, revision));
  }

  @Override
  protected boolean checkApplicable(@NotNull Object element)
  {
    return checkApplicableTo((LogSelection) element);
  }

  @Override
  protected void execute(@NotNull Object element)
  {
    updateToRevision((LogSelection) element);
  }

  @Override
  protected boolean isEnabled(@NotNull Object element)
  {
    return isApplicable((LogSelection) element);
  }
}
