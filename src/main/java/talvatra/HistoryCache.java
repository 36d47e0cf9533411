/*
 * Caches the log record of each revision number. A record is read from the repository the first
 * time it is asked for, and later calls return it from the map. The method is synchronized, so
 * concurrent callers for one revision share a single read.
 */
package talvatra;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * The log records of one repository's revisions, each read once.
 */
public final class HistoryCache
{
  private final Map<Long, RevisionInfo> records = new HashMap<>();

  synchronized RevisionInfo getRecord(final long revision, final @NotNull SvnSession session,
                                      final @NotNull MessageCollector collector)
  {
    RevisionInfo record = records.get(revision);
    if (record == null)
    {
      // Reads the log from revision to the same revision at the repository root and wraps its
      // first entry.
      record = RevisionInfo.of(session.openRepository(session.getRepositoryRoot(), collector).log(revision, revision).get(0),
                               new SvnPath("/"), Integer.MAX_VALUE);
      records.put(revision, record);
    }
    return record;
  }
}
