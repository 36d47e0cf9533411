package talvatra;

import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

/**
 * Runs jobs on the executor, each with a session of its own; a failure is shown to the user.
 */
public final class JobQueue {
    private final Executor executor;

    public JobQueue(@NotNull Executor executor) {
        this.executor = executor;
    }

    public void submit(@NotNull SvnJob job) {
        executor.execute(() -> run(job));
    }

    private static void run(SvnJob job) {
        try (SvnSession session = job.getEnvironment().openSession()) {
            job.execute(session, new JobContext(), new MessageCollector());
        } catch (RuntimeException e) {
            SvnJob.LOGGER.error(e.getMessage(), e);
            Dialogs.showWarning(null, "Error", "The operation has failed.", String.valueOf(e.getMessage()), false, job.getOwner());
        }
    }
}
