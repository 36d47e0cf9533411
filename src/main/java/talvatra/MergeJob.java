/*
 * Runs as an SvnJob that is built from the source's environment and the target's owner. execute
 * first scans the working copy's status for a local change. If it finds one, handleModifications
 * decides what happens, and by default it rethrows, so the merge stops with a
 * LocalModificationException. Otherwise execute sets the diff client's mixed-revision and
 * whitespace options from the fields that setOptions fills, then merges the source's single
 * revision range. setOptions has to be called before the job executes; if it is not, every flag
 * stays false and a fresh DiffOptions applies.
 */
package talvatra;

import java.io.File;
import java.util.Collections;

import org.apache.subversion.javahl.types.DiffOptions;
import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNClientManager;
import org.tmatesoft.svn.core.wc.SVNDiffClient;
import org.tmatesoft.svn.core.wc.SVNDiffOptions;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNStatusType;

/**
 * Merges the revisions of a source into a working copy; a target that is a MergeListener hears
 * the merge.
 */
class MergeJob extends SvnJob
{
  private final MergeSource source;
  private final WorkingCopyTarget target;
  private boolean recordOnly;
  private boolean force;
  private boolean mixedRevisionAllowed;
  /**
   * setOptions replaces this object as a whole; the default only applies when setOptions never
   * runs.
   */
  private DiffOptions diffOptions = new DiffOptions();

  MergeJob(final MergeSource _source, final WorkingCopyTarget _target)
  {
    super(_source.createSvnEnvironment(), _target.getOwner());
    source = _source;
    target = _target;
  }

  void setOptions(final boolean _recordOnly, final boolean _force, final boolean _mixedRevisionAllowed, final DiffOptions _diffOptions)
  {
    recordOnly = _recordOnly;
    force = _force;
    mixedRevisionAllowed = _mixedRevisionAllowed;
    diffOptions = _diffOptions;
  }

  /**
   * Called when the working copy has local modifications; the merge goes on only if this returns
   * true. By default the exception is raised.
   */
  protected boolean handleModifications(final LocalModificationException e)
  {
    throw e;
  }

  @Override
  protected JobResult execute(final SvnSession session, final JobContext context, final MessageCollector collector)
  {
    final File workingCopy = target.getWorkingCopy();
    final SVNClientManager client = session.getClientManager();
    try
    {
      final File modified = findModification(client, workingCopy);
      // When a subclass returns false, the job ends quietly with a null result and the working
      // copy is left untouched.
      if (modified != null && !handleModifications(new LocalModificationException(modified)))
        return null;

      LOGGER.debug("Merging " + source + " into " + workingCopy);
      final SVNDiffClient diffClient = client.getDiffClient();
      diffClient.setAllowMixedRevisionsWCForMerge(mixedRevisionAllowed);
      // Only the whitespace, space-change and end-of-line flags carry over from the javahl options
      // into SVNKit's merge options.
      diffClient.setMergeOptions(new SVNDiffOptions(diffOptions.getIgnoreWhitespace(), diffOptions.getIgnoreSpaceChange(), diffOptions.getIgnoreEOLStyle()));
      // Merges from the source URL pegged at HEAD, over one range and at infinite depth. The
      // boolean arguments are, in order: use ancestry true, force, dry run false, and record only.
      diffClient.doMerge(SvnUrls.toUrl(source.getPath(), session), SVNRevision.HEAD, Collections.singleton(source.getRange()),
          workingCopy, SVNDepth.INFINITY, true, force, false, recordOnly);
    }
    catch (SVNException e)
    {
      // An unchecked wrapper keeps execute's signature; a failed merge never reaches the listener
      // below.
      throw new WrappedException(e);
    }

    /* Tell the target */
    if (target instanceof MergeListener)
      ((MergeListener) target).merged(source);
    return null;
  }

  /**
   * Returns the first modified, added, deleted, missing or conflicted item, or null; unversioned
   * and ignored items do not count.
   */
  private static File findModification(final SVNClientManager client, final File workingCopy) throws SVNException
  {
    // A one-slot array, because the lambda can only write into an effectively final holder.
    final File[] modified = {null};
    // Remote is false, so only local working state is read; the null last argument applies no
    // changelist filter.
    client.getStatusClient().doStatus(workingCopy, SVNRevision.WORKING, SVNDepth.INFINITY, false, false, false, false, status -> {
      final SVNStatusType type = status.getNodeStatus();
      // Keeps only the first hit while the scan goes on over the rest. Externals also count as
      // unchanged. For example, an unversioned file followed by a modified one yields the modified
      // one.
      if (modified[0] == null && type != SVNStatusType.STATUS_NORMAL && type != SVNStatusType.STATUS_NONE
          && type != SVNStatusType.STATUS_UNVERSIONED && type != SVNStatusType.STATUS_IGNORED && type != SVNStatusType.STATUS_EXTERNAL)
        modified[0] = status.getFile();
    }, null);
    return modified[0];
  }
}
