/*
 * Runs once the commit-message dialog closes. It reads the edited message and, only if that
 * message differs from the original, picks a path for the revision and queues a job that rewrites
 * the revision's log message. The dialog owner, listener, log cache and job queue are all read
 * from the owning action.
 */
package talvatra;

class ChangeCommitMessageTask extends Task
  {
    final CommitMessageDialog dialog;
    final String originalMessage;
    final RevisionInfo source;
    final LogSelection selection;
    final ChangeCommitMessageAction owner;

    ChangeCommitMessageTask(final ChangeCommitMessageAction _owner, final CommitMessageDialog _dialog,
                            final String _originalMessage,
                            final RevisionInfo _source, final LogSelection _selection)
    {
      owner = _owner;
      dialog = _dialog;
      originalMessage = _originalMessage;
      source = _source;
      selection = _selection;
    }

    @Override
    protected void run()
    {
      /* Query the new message */
      final String message = dialog.getMessage();
      // An unchanged message ends the task without queueing a job.
      if (message.equals(originalMessage))
      {
        return;
      }

      SvnPath target;
      // The first changed path addresses the revision, and the root path is used when there are
      // none; a null result queues nothing.
      if (source.getChangedPaths().size() >= 1)
        target = ((ChangedPath) source.getChangedPaths().get(0)).getPath();
      else
        target = source.getRootPath();
      if (target == null)
        return;

      /* Create a new job to change the log message */
      final CommitMessageChangeJob job = new CommitMessageChangeJob(
          selection.createSvnEnvironment(),
          owner.dialogOwner, new PathRevision(target, source.getRevision()), message,
          owner.listener, owner.logCache);

      /* Invoke it */
      owner.jobQueue.submit(job);
    }
  }
