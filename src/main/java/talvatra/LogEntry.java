package talvatra;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * A path of the log at one revision: the log's own path, or a path that the revision changed.
 */
public final class LogEntry
{
  private final SvnPath path;

  private final RevisionInfo logRecord;

  public LogEntry(final @NotNull SvnPath path, final @NotNull RevisionInfo logRecord)
  {
    this.path = path;
    this.logRecord = logRecord;
  }

  public SvnPath getPath()
  {
    return path;
  }

  public RevisionInfo getLogRecord()
  {
    return logRecord;
  }

  @Override
  public boolean equals(final Object o)
  {
    return o instanceof LogEntry && ((LogEntry) o).path.equals(path)
           && ((LogEntry) o).logRecord.getRevision() == logRecord.getRevision();
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(path, logRecord.getRevision());
  }
}
