/*
 * Turns an SVNKit log entry into a revision record tied to the given root path. Records are built
 * only by the static factory of, which copies each changed path into a ChangedPath and normalizes
 * the message. The getters return the stored values.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;
import org.tmatesoft.svn.core.SVNLogEntry;
import org.tmatesoft.svn.core.SVNLogEntryPath;

/**
 * The log record of one revision: the path whose log it belongs to, the changed paths sorted by
 * path, and the message.
 */
public final class RevisionInfo
{
  private final long revision;

  private final SvnPath rootPath;

  private final List<ChangedPath> changedPaths;

  private final String message;

  private final boolean messageTruncated;

  private RevisionInfo(final long revision, final SvnPath rootPath, final List<ChangedPath> changedPaths,
                       final String message, final boolean messageTruncated)
  {
    this.revision = revision;
    this.rootPath = rootPath;
    this.changedPaths = changedPaths;
    this.message = message;
    this.messageTruncated = messageTruncated;
  }

  /**
   * A message longer than maxMessageLength is cut there, and the record marked as truncated.
   */
  static RevisionInfo of(final @NotNull SVNLogEntry entry, final @NotNull SvnPath rootPath, final int maxMessageLength)
  {
    final List<ChangedPath> paths = new ArrayList<>();
    // Copying the changed-path map into a TreeMap orders entries by their key, whatever order the
    // entry held them in. The copy source is wrapped in an SvnPath only when present, and
    // otherwise stays null.
    for (SVNLogEntryPath path : new TreeMap<>(entry.getChangedPaths()).values())
    {
      paths.add(new ChangedPath(new SvnPath(path.getPath()), path.getType(),
                                path.getCopyPath() != null ? new SvnPath(path.getCopyPath()) : null, path.getCopyRevision()));
    }
    // A missing log message becomes the empty string, which is never marked truncated for a limit
    // of zero or more.
    final String message = entry.getMessage() != null ? entry.getMessage() : "";
    // Only a message strictly longer than the limit is cut. With a limit of 10, a 10-character
    // message is kept whole and flagged false, while a 12-character one keeps its first 10
    // characters and is flagged true. A negative limit makes substring throw.
    final boolean truncated = message.length() > maxMessageLength;
    return new RevisionInfo(entry.getRevision(), rootPath, paths,
                            truncated ? message.substring(0, maxMessageLength) : message, truncated);
  }

  public long getRevision()
  {
    return revision;
  }

  public SvnPath getRootPath()
  {
    return rootPath;
  }

  public List<ChangedPath> getChangedPaths()
  {
    return changedPaths;
  }

  public String getMessage()
  {
    return message;
  }

  public boolean isMessageTruncated()
  {
    return messageTruncated;
  }
}
