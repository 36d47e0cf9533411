/*
 * Describes a merge origin: a repository root, a path and two revision bounds.
 * createSvnEnvironment makes a fresh environment on the root each time it is called. getRange
 * turns the bounds into one SVNKit revision range. toString prints the path followed by the
 * bounds, so bounds 100 and 120 end in @100:120.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNRevisionRange;

/**
 * The changes of a repository path after the start revision up to the end revision.
 */
public final class MergeSource implements SvnEnvironmentFactory
{
  private final SVNURL repositoryRoot;
  private final SvnPath path;
  private final long startRevision;
  private final long endRevision;

  public MergeSource(final SVNURL _repositoryRoot, final SvnPath _path, final long _startRevision, final long _endRevision)
  {
    repositoryRoot = _repositoryRoot;
    path = _path;
    startRevision = _startRevision;
    endRevision = _endRevision;
  }

  @Override
  public SvnEnvironment createSvnEnvironment()
  {
    return new SvnEnvironment(repositoryRoot);
  }

  public SvnPath getPath()
  {
    return path;
  }

  public SVNRevisionRange getRange()
  {
    // Start and end are not checked or reordered, so a start above the end gives a reversed range.
    return new SVNRevisionRange(SVNRevision.create(startRevision), SVNRevision.create(endRevision));
  }

  @Override
  public String toString()
  {
    return path + "@" + startRevision + ":" + endRevision;
  }
}
