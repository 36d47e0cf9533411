package talvatra;

import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Compares log entries. A single entry is compared with its predecessor or copy source, two
 * entries with each other or with their previous versions, and three or more in one multi-compare
 * job.
 */
public final class CompareAction extends SelectionAction
{
  private final AppFrame context;

  private final JobQueue jobQueue;

  private final SvnSettings svnSettings;

  private final HistoryCache historyCache;

  private final DiffSettings diffSettings;

  public CompareAction(final @NotNull LogSelection selection,
                       final SvnSettings svnSettings,
                       final HistoryCache historyCache,
                       final DiffSettings diffSettings,
                       final @NotNull JobQueue jobQueue,
                       final AppFrame context)
  {
    super(selection);

    this.svnSettings = svnSettings;
    this.historyCache = historyCache;
    this.diffSettings = diffSettings;
    this.jobQueue = jobQueue;
    this.context = context;

    updateState();
  }

  protected boolean isEnabledFor(final @NotNull LogSelection selection)
  {
    if (selection.isEmpty())
      return false;

    /* Determine the entries to compare */
    List selected = selection.getSelectedEntries(false);

    // True whenever getEntries(false, true, false) returns any entry. The same test in
    // compareSelection must stay identical to this one.
    boolean allChanged = selection.getEntries(false, true, false).size() > 0;

    // For one selected entry, the action is enabled for any revision above 0.
    if (selected.size() == 1 && allChanged)
    {
      LogEntry entry = (LogEntry) selected.get(0);
      return entry.getLogRecord().getRevision() > 0;
    }

    /* Make sure all entries have version > 0 */
    selected = selection.getEntries(true, true, false);
    // Any entry at revision 0 or below disables the action, because createDiffRange needs revision
    // - 1 to be at least 0.
    for (ListIterator it = selected.listIterator(); it.hasNext(); )
    {
      LogEntry entry = (LogEntry) it.next();
      if (entry.getLogRecord().getRevision() <= 0)
        return false;
    }

    /* Depending on the number of selected entries, enable or disable the menu item */
    int count = selected.size();
    // An empty list disables the action; exactly one entry enables it.
    if (count < 2)
    {
      return count == 1;
    }
    else
    {
      // Two or more entries enable the action only if getEntries(true, false, false) gives the
      // same entries in the same order, because List.equals is order-sensitive.
      return selection.getEntries(true, false, false).equals(selected);
    }
  }

  protected boolean checkEnabled(final @NotNull LogSelection selection)
  {
    return isEnabledFor(selection);
  }

  protected void compareSelection(final @NotNull LogSelection selection)
  {
    LogContext entrySettings = selection.getContext();

    /* Determine the entries to compare */
    List selected = selection.getSelectedEntries(false);

    boolean allChanged = selection
        .getEntries(false, true, false).size() > 0;

    // This mirrors the single-entry branch of isEnabledFor, so an enabled action always takes this
    // path for that case.
    if (selected.size() == 1 && allChanged)
    {
      /* Single selected entry */
      LogEntry entry = (LogEntry) selected.get(0);
      final SvnPath path = entry.getPath();

      /* Create the compare command */
      CompareOptions opts = entrySettings.getCompareOptions();
      final SvnJob job = CompareJobs.createCompareJob(
          new PathRevision(path, entry.getLogRecord().getRevision()), false,
          selection.createSvnEnvironment(), historyCache, context, svnSettings,
          opts, entrySettings.getViewSettings());

      /* And show it to the user */
      jobQueue.submit(job);
      return;
    }

    // This is the same list that isEnabledFor checked for revisions above 0.
    selected = selection.getEntries(true, true, false);

    /* Three or more entries */
    if (selected.size() >= 3)
    {
      compareMultiple(selected, selection);
      return;
    }

    /* Now compare the entries */
    int count = selected.size();
    // One entry is shown as a diff between its predecessor or copy source and itself.
    if (count == 1)
    {
      final DiffRange range = createDiffRange((LogEntry) selected.get(0));
      /* Now show a diff to the user */
      showDiff(selection, entrySettings, range);
      return;
    }

    /* Ask the user whether to compare both files against each other or against
     * their respective previous versions
     */
    JsonUtils.assertTrue(selected.size() == 2);
    final ChoiceDialog dialog = new ChoiceDialog(null, LogStrings.getCompareTitle(),
                                                 "Do you want to compare selected files against each other?",
                                                 "You have selected two files, you may compare them against each other or against their respective previous versions.",
                                                 "Each Other", "Previous Versions", true, false,
                                                 context);
    dialog.open(new CompareTwoFilesCallback(this, selected, selection, entrySettings));
  }

  void compareTwoSelected(final List selected,
                                  final LogSelection selection,
                                  final LogContext entrySettings)
  {
    /* Get the first and second entry */
    final LogEntry e1, e2;
    // Sorting by revision puts the older entry on the left. On equal revisions, selection order is
    // kept.
    if (((LogEntry) selected.get(0)).getLogRecord().getRevision() <=
        ((LogEntry) selected.get(1)).getLogRecord().getRevision())
    {
      e1 = (LogEntry) selected.get(0);
      e2 = (LogEntry) selected.get(1);
    }
    else
    {
      e1 = (LogEntry) selected.get(1);
      e2 = (LogEntry) selected.get(0);
    }

    /* Now create the URL pairs */
    final PathRevision r1 = new PathRevision(e1.getPath(), e1.getLogRecord().getRevision());
    final PathRevision r2 = new PathRevision(e2.getPath(), e2.getLogRecord().getRevision());

    /* Now show a diff to the user */
    final DiffRange range = new DiffRange(r1, r2);
    showDiff(selection, entrySettings, range);
  }

  private void showDiff(final LogSelection selection,
                        final LogContext entrySettings,
                        final @NotNull DiffRange range)
  {
    /* Let static method do the job */
    DiffLauncher.showDiff
        (range, jobQueue, selection.createSvnEnvironment(), context, diffSettings,
         entrySettings.getRootPath(), entrySettings.getCompareOptions(),
         entrySettings.getHistorySource(), entrySettings.getViewSettings());
  }

  /**
   * Only the first entry for each path counts, so later entries on the same path are ignored even
   * at other revisions.
   */
  void compareMultiple(final List selected, final @NotNull LogSelection selection)
  {
    final LogContext entrySettings = selection.getContext();

    /* Determine common ancestor */
    SvnPath ancestor = null;

    /* Create a set for filtering duplicate target pairs */
    final Set ranges = new HashSet();
    final Set paths = new HashSet();

    for (ListIterator it = selected.listIterator(); it.hasNext(); )
    {
      LogEntry entry = (LogEntry) it.next();
      final SvnPath path = entry.getPath();

      /* Filtering duplicate paths */
      if (!paths.add(path))
        continue;

      /* Find ancestor */
      if (ancestor == null)
      {
        ancestor = path;
      }
      else
      {
        // The common ancestor narrows with each new path, and the assertion requires that one
        // always exists.
        ancestor = SvnPath.getCommonAncestor(ancestor, path);
        JsonUtils.assertNotNull(ancestor);
      }

      ranges.add(createDiffRange(entry));
    }

    /* Show the diff directly if the target count is 1 */
    if (ranges.size() == 1)
    {
      showDiff(selection,
               entrySettings, (DiffRange) ranges.iterator().next());
      return;
    }

    /* Create the compare command */
    final SvnJob job = MultiCompareJobs.createMultiCompareJob(ancestor, ranges,
        selection.createSvnEnvironment(), historyCache, context, svnSettings,
        selection.getContext().getCompareOptions(), entrySettings.getViewSettings());

    jobQueue.submit(job);
  }

  @Nullable
  private static PathRevision resolveTarget(final @NotNull LogEntry entry)
  {
    // Returns the copy source of the entry's path and its revision, or null if the path has no
    // copy source.
    final CopyHistory copyHistory = new CopyHistory(entry.getLogRecord());

    /* Adjust the target, revision as it might have copies in its history */
    final SvnPath copySource = copyHistory.getCopySource(entry.getPath());
    if (copySource == null)
      return null; // No entry
    long revision = copyHistory.getCopySourceRevision(entry.getPath());
    return new PathRevision(copySource, revision);
  }

  /**
   * Returns the diff range for a modified entry that respects the
   * history of an entry.
   *
   * @param entry the entry
   * @return the diff range
   */
  static DiffRange createDiffRange(final @NotNull LogEntry entry)
  {
    /* Determine head */
    final PathRevision head = resolveTarget(entry);

    /* Adjust the target, revision as it might have copies in its history */
    if (head != null)
      JsonUtils.assertTrue(head.getRevision() >= 0);
    else
      JsonUtils.assertTrue(entry.getLogRecord().getRevision() >= 1);

    /* Get the parent URL revision */
    PathRevision parent = head != null ? new PathRevision(head.getPath(), head.getRevision()) :
             new PathRevision(entry.getPath(), entry.getLogRecord().getRevision() - 1);

    PathRevision target = new PathRevision(entry.getPath(),
        entry.getLogRecord().getRevision());

    return new DiffRange(parent, target);
  }

  @Override
  protected boolean checkApplicable(@NotNull Object element)
  {
    // The element must be a LogSelection; any other type throws ClassCastException.
    return checkEnabled((LogSelection) element);
  }

  @Override
  protected void execute(@NotNull Object element)
  {
    compareSelection((LogSelection) element);
  }

  @Override
  protected boolean isEnabled(@NotNull Object element)
  {
    return isEnabledFor((LogSelection) element);
  }
}
