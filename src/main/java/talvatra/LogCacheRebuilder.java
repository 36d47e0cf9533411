package talvatra;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.tmatesoft.svn.core.SVNLogEntry;

/**
 * Reads the log of a path from a revision to the head into the log cache, and again every cached
 * log that holds a record of the revision.
 */
final class LogCacheRebuilder
{
  // Longer messages are cut and their records marked as truncated.
  static final int MAX_MESSAGE_LENGTH = 64 * 1024;

  private LogCacheRebuilder()
  {
  }

  /**
   * @param done runs once the cache holds the new records, if given
   */
  static void rebuild(final @NotNull PathRevision start, final @NotNull SvnSession session, final JobContext context,
                      final @NotNull MessageCollector collector, final @NotNull LogCache logCache,
                      final @Nullable Runnable done, final AppFrame owner)
  {
    final Set<SvnPath> paths = new LinkedHashSet<>(logCache.getLogPaths(start.getRevision()));
    paths.add(start.getPath());
    for (SvnPath path : paths)
    {
      final List<RevisionInfo> records = new ArrayList<>();
      for (SVNLogEntry entry : session.openRepository(SvnUrls.toUrl(path, session), collector)
          .log(start.getRevision(), -1))
        records.add(RevisionInfo.of(entry, path, MAX_MESSAGE_LENGTH));
      logCache.store(path, start.getRevision(), records);
    }
    if (done != null)
      done.run();
  }
}
