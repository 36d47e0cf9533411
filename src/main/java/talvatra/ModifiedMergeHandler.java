/*
 * Merge job that asks the user before merging into a working copy where local modifications were
 * detected.
 */
package talvatra;

class ModifiedMergeHandler extends MergeJob
{
  final AppFrame parentWindow;
  final MergeAction outer;

  ModifiedMergeHandler(final MergeAction _outer, final MergeSource _source, final WorkingCopyTarget _target, final AppFrame _parentWindow)
  {
    super(_source, _target);
    outer = _outer;
    parentWindow = _parentWindow;
  }

  /**
   * A confirmation returns true so the merge continues; declining rethrows the original exception
   * to the caller.
   */
  @Override
  protected boolean handleModifications(final LocalModificationException e)
  {
    /* Ask the user what to do */
    boolean status = Dialogs.confirm(null, "Merge", "Do you want to merge into a working copy with modifications?",
        "File or directory modifications were detected. If you proceed, this might cause conflicts making it harder to restore the file's previous content.", "Merge", true, parentWindow);

    /* ...and proceed */
    if (status)
      return true;
    else
      throw e;
  }
}
