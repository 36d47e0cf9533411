package talvatra;

/**
 * Hears, in the job's thread, that the commit message of a revision has changed.
 */
public interface CommitMessageListener
{
  void commitMessageChanged(long revision, JobContext context, MessageCollector collector);
}
