package talvatra;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

/**
 * Runs an action on a background thread after a delay; a repeating timer runs it again after each
 * delay until it is stopped.
 */
public final class Timer {
    private static final LogChannel LOG = LogFactory.getLogger("talvatra.timer");

    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Timer");
        thread.setDaemon(true);
        return thread;
    });

    private final int delay;
    private final boolean repeating;
    private final Consumer<Timer> action;
    /**
     * Token of the scheduled run, null while not scheduled; a run whose token is no longer here was
     * stopped.
     */
    @Nullable
    private Object pending;

    private Timer(int delay, boolean repeating, Consumer<Timer> action) {
        this.delay = delay;
        this.repeating = repeating;
        this.action = action;
    }

    public static Timer createSingleShot(int delay, Runnable action) {
        return new Timer(delay, false, timer -> action.run());
    }

    public static Timer createRepeating(int delay, Runnable action) {
        return new Timer(delay, true, timer -> action.run());
    }

    /**
     * The action hears its timer, so it may schedule it again.
     */
    public static void startSingleShot(int delay, Consumer<Timer> action) {
        new Timer(delay, false, action).schedule();
    }

    /**
     * Does nothing while a run is already scheduled.
     */
    public synchronized void schedule() {
        if (pending == null) {
            pending = new Object();
            later(pending);
        }
    }

    public synchronized void stop() {
        pending = null;
    }

    public synchronized boolean isScheduled() {
        return pending != null;
    }

    private void later(Object token) {
        scheduler.schedule(() -> fire(token), delay, TimeUnit.MILLISECONDS);
    }

    private void fire(Object token) {
        synchronized (this) {
            if (pending != token) {
                return;
            }
            if (repeating) {
                later(token);
            } else {
                pending = null;
            }
        }
        try {
            action.accept(this);
        } catch (RuntimeException e) {
            LOG.error(e);
        }
    }
}
