package talvatra;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.tmatesoft.svn.core.SVNURL;

/**
 * The entries selected in a log window, in selection order, with what the window knows about them.
 */
public final class LogSelection
{
  private final SVNURL repositoryRoot;

  private final LogContext context;

  @Nullable
  private final WorkingCopyRoot workingCopy;

  private final List<LogEntry> entries;

  public LogSelection(final @NotNull SVNURL repositoryRoot, final @NotNull LogContext context,
                      final @Nullable WorkingCopyRoot workingCopy, final @NotNull List<LogEntry> entries)
  {
    this.repositoryRoot = repositoryRoot;
    this.context = context;
    this.workingCopy = workingCopy;
    this.entries = entries;
  }

  public boolean isEmpty()
  {
    return entries.isEmpty();
  }

  public LogContext getContext()
  {
    return context;
  }

  public SvnEnvironment createSvnEnvironment()
  {
    return new SvnEnvironment(repositoryRoot);
  }

  /**
   * The selected entries, with expand as in getEntries.
   */
  public List<LogEntry> getSelectedEntries(final boolean expand)
  {
    return getEntries(expand, false, false);
  }

  /**
   * @param expand   each entry stands for the paths its revision changed at or below its path, or
   *                 for itself if there are none
   * @param existing drops entries whose path their revision deleted
   * @param distinct keeps only the first entry of each path
   */
  public List<LogEntry> getEntries(final boolean expand, final boolean existing, final boolean distinct)
  {
    final List<LogEntry> result = new ArrayList<>();
    final Set<SvnPath> paths = new HashSet<>();
    for (LogEntry entry : entries)
    {
      final List<LogEntry> parts = new ArrayList<>();
      for (ChangedPath changed : expand ? entry.getLogRecord().getChangedPaths() : List.<ChangedPath>of())
      {
        if (entry.getPath().contains(changed.getPath()))
          parts.add(new LogEntry(changed.getPath(), entry.getLogRecord()));
      }
      for (LogEntry part : parts.isEmpty() ? List.of(entry) : parts)
      {
        if (!(existing && isDeleted(part)) && (!distinct || paths.add(part.getPath())))
          result.add(part);
      }
    }
    return result;
  }

  private static boolean isDeleted(final LogEntry entry)
  {
    for (ChangedPath changed : entry.getLogRecord().getChangedPaths())
    {
      if (changed.getType() == 'D' && changed.getPath().contains(entry.getPath()))
        return true;
    }
    return false;
  }

  /**
   * The working copy that holds the entry's path, or null.
   */
  @Nullable
  public WorkingCopyRoot getWorkingCopy(final @NotNull LogEntry entry)
  {
    return workingCopy != null && workingCopy.getPath().contains(entry.getPath()) ? workingCopy : null;
  }
}
