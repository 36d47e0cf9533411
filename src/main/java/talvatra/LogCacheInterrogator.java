package talvatra;

import org.jetbrains.annotations.NotNull;

public final class LogCacheInterrogator
{
  private final LogCache logCache;

  LogCacheInterrogator(final LogCache logCache)
  {
    this.logCache = logCache;
  }

  public PathMapper getPathMapper()
  {
    return new PathMapper();
  }

  /**
   * The newest revision cached for the log of the path, or -1.
   */
  public long getCachedHeadRevision(final @NotNull SvnPath path, final SvnSession session)
  {
    return logCache.getHeadRevision(path);
  }

  /**
   * Maps a path to the path of its cached log, as LogCache.getLogPath does.
   */
  public final class PathMapper
  {
    public SvnPath toRepositoryPath(final @NotNull SvnPath path)
    {
      return logCache.getLogPath(path);
    }
  }
}
