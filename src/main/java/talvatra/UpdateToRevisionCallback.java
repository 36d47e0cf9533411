/*
 * When run, hands a background job to the action's working copy that updates the root's directory
 * to the revision and depth held in the options. The job's environment comes from the log
 * selection and its owner is the action's context; an SVNKit failure leaves the job as
 * WrappedException.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;

/**
 * Updates the working copy once the user has confirmed.
 */
final class UpdateToRevisionCallback extends Task
{
  private final UpdateToRevisionAction action;

  private final LogSelection selection;

  private final WorkingCopyRoot root;

  private final UpdateOptions options;

  private final long revision;

  UpdateToRevisionCallback(final UpdateToRevisionAction action, final LogSelection selection,
                           final WorkingCopyRoot root, final UpdateOptions options, final long revision)
  {
    this.action = action;
    this.selection = selection;
    this.root = root;
    this.options = options;
    this.revision = revision;
  }

  @Override
  protected void run()
  {
    action.workingCopy.submit(new SvnJob(selection.createSvnEnvironment(), action.context)
    {
      @Override
      protected JobResult execute(final SvnSession session, final JobContext context, final MessageCollector collector)
      {
        LOGGER.debug("Updating " + root.getDirectory() + " to revision " + revision);
        try
        {
          // The two false flags of doUpdate refuse unversioned obstructions and leave the working
          // copy's stored depth unchanged.
          session.getClientManager().getUpdateClient()
              .doUpdate(root.getDirectory(), options.getRevision(), options.getDepth(), false, false);
        }
        catch (SVNException e)
        {
          throw new WrappedException(e);
        }
        return null;
      }
    });
  }
}
