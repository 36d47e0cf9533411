package talvatra;

import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;

/**
 * Replaces the svn:log revision property of one revision, rebuilds the log cache if needed and
 * then notifies the listener.
 */
final class CommitMessageChangeJob extends SvnJob
{
  /**
   * The target
   */
  private final PathRevision target;

  /**
   * The new message
   */
  private final String message;

  /**
   * The listener
   */
  private final CommitMessageListener listener;

  private final LogCache logCache;

  /**
   * Creates a new commit message-changing job.
   *
   * @param environment the svn environment
   * @param owner       the owner window
   * @param _target     the target
   * @param _message    the new message
   * @param _listener   the listener
   */
  public CommitMessageChangeJob(@NotNull final SvnEnvironment environment,
                                @NotNull final AppFrame owner,
                                @NotNull final PathRevision _target,
                                final String _message,
                                @NotNull final CommitMessageListener _listener,
                                final LogCache logCache)
  {
    super(/* Get the svn environment */
        environment,
        owner);
    target = _target;
    listener = _listener;
    message = _message;
    this.logCache = logCache;
  }

  /**
   * Executes this job.
   *
   * @param session   the connection
   * @param context   the callback
   * @param collector the collector
   * @return always null
   */
  @Override
  protected JobResult execute(final SvnSession session,
                                 final JobContext context,
                                 final MessageCollector collector)
  {
    LOGGER.debug("Setting commit message of " + target + " to '" + message + "'");

    /* Replace Windows line endings "\r\n" by "\n" */
    final String newMessage = message.replace("\r\n", "\n");

    // The path selects the repository, and the revision selects whose svn:log is replaced. The
    // value is stored as UTF-8 with LF line endings, as Subversion requires for svn: properties.
    SvnPath wcPath = target.getPath();
    long revision = target.getRevision();

    /* Store the new message as revision property */
    session.openRepository(SvnUrls.toUrl(wcPath, session), collector).setRevisionProperty
        (revision, "svn:log", null, newMessage.getBytes(StandardCharsets.UTF_8));

    /* Update the log cache */
    if (logCache.isCached(wcPath))
    {
      // The cache is opened only for cached paths; otherwise there is no stale copy of the message
      // to refresh.
      LogCacheInterrogator cacheInterrogator = logCache.openInterrogator(wcPath, wcPath, session, getOwner(), true, true, true);
      SvnPath repositoryPath = cacheInterrogator.getPathMapper().toRepositoryPath(wcPath);

      // The cache is rebuilt by default, because it still holds the old message.
      boolean doRebuild = true;
      final long cachedHeadRevision = cacheInterrogator.getCachedHeadRevision(repositoryPath, session);
      // If the cached head is more than 100 revisions past the changed one, the rebuild may take
      // long, so the user is asked first. For example, changing r1000 asks when the head is r1101
      // but not when it is r1100.
      if (cachedHeadRevision > revision + 100)
      {
        doRebuild = Dialogs.confirm(
            null, "Rebuild Log Cache", "Do you now want to rebuild the log cache?",
            "The log cache for " + repositoryPath.toDisplayString() + " has to be rebuilt starting with revision " + revision + ".",
            "Rebuild", false, getOwner());
      }

      // Rebuilding starts at the changed revision. If the user declines, the cache keeps showing
      // the old message.
      if (doRebuild)
        LogCacheRebuilder.rebuild(new PathRevision(repositoryPath, revision), session, context, collector, logCache, null, getOwner());
    }

    /* Notify the interested parties */
    listener.commitMessageChanged(revision, context, collector);

    /* And return */
    return null;
  }
}
