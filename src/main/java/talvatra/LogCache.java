package talvatra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The logs read from one repository, each under the path it was read for, by revision.
 */
public final class LogCache
{
  private final Map<SvnPath, TreeMap<Long, RevisionInfo>> logs = new HashMap<>();

  public synchronized boolean isCached(final @NotNull SvnPath path)
  {
    return getLogPath(path) != null;
  }

  /**
   * The flags ask for changed paths, messages and revision properties; the cache always holds all
   * of them.
   */
  public LogCacheInterrogator openInterrogator(final @NotNull SvnPath path, final @NotNull SvnPath wcPath,
                                               final SvnSession session, final AppFrame owner, final boolean paths,
                                               final boolean messages, final boolean properties)
  {
    return new LogCacheInterrogator(this);
  }

  @Nullable
  public synchronized RevisionInfo getRecord(final @NotNull SvnPath path, final long revision)
  {
    final SvnPath logPath = getLogPath(path);
    return logPath != null ? logs.get(logPath).get(revision) : null;
  }

  // The deepest path whose log holds the path; as the logs are of one repository, a path outside
  // all of them maps to the log with the newest record
  @Nullable
  synchronized SvnPath getLogPath(final SvnPath path)
  {
    SvnPath found = null;
    SvnPath newest = null;
    for (SvnPath logPath : logs.keySet())
    {
      if (logPath.contains(path) && (found == null || found.contains(logPath)))
        found = logPath;
      if (newest == null || getHeadRevision(logPath) > getHeadRevision(newest))
        newest = logPath;
    }
    return found != null ? found : newest;
  }

  // The logs that hold a record of the revision
  synchronized List<SvnPath> getLogPaths(final long revision)
  {
    final List<SvnPath> paths = new ArrayList<>();
    for (Map.Entry<SvnPath, TreeMap<Long, RevisionInfo>> log : logs.entrySet())
    {
      if (log.getValue().containsKey(revision))
        paths.add(log.getKey());
    }
    return paths;
  }

  synchronized long getHeadRevision(final SvnPath logPath)
  {
    final TreeMap<Long, RevisionInfo> log = logs.get(logPath);
    return log != null && !log.isEmpty() ? log.lastKey() : -1;
  }

  /**
   * Replaces the records of the log from the revision on.
   */
  synchronized void store(final SvnPath logPath, final long fromRevision, final List<RevisionInfo> records)
  {
    final TreeMap<Long, RevisionInfo> log = logs.computeIfAbsent(logPath, p -> new TreeMap<>());
    log.tailMap(fromRevision).clear();
    for (RevisionInfo record : records)
      log.put(record.getRevision(), record);
  }
}
