package talvatra;

import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * How far an update goes down the working copy, and to which revision (the head unless set).
 */
public final class UpdateOptions
{
  private final SVNDepth depth;

  private SVNRevision revision = SVNRevision.HEAD;

  private UpdateOptions(final SVNDepth depth)
  {
    this.depth = depth;
  }

  public static UpdateOptions create(final boolean recursive)
  {
    return new UpdateOptions(recursive ? SVNDepth.INFINITY : SVNDepth.FILES);
  }

  public void setRevision(final long revision)
  {
    this.revision = SVNRevision.create(revision);
  }

  SVNDepth getDepth()
  {
    return depth;
  }

  SVNRevision getRevision()
  {
    return revision;
  }
}
