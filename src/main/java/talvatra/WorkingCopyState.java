package talvatra;

import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

/**
 * Runs the jobs that change a working copy; it is busy from a job's submission until its end.
 */
public final class WorkingCopyState
{
  private final JobQueue jobQueue;

  private final AtomicInteger running = new AtomicInteger();

  public WorkingCopyState(final @NotNull JobQueue jobQueue)
  {
    this.jobQueue = jobQueue;
  }

  public boolean isBusy()
  {
    return running.get() > 0;
  }

  void submit(final @NotNull SvnJob job)
  {
    running.incrementAndGet();
    jobQueue.submit(new SvnJob(job.getEnvironment(), job.getOwner())
    {
      @Override
      protected JobResult execute(final SvnSession session, final JobContext context, final MessageCollector collector)
      {
        try
        {
          return job.execute(session, context, collector);
        }
        finally
        {
          running.decrementAndGet();
        }
      }
    });
  }
}
