package com.miratra.talvatra;

import java.io.IOException;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import talvatra.ApplicationContext;
import talvatra.AppFrame;
import talvatra.MessageSeverity;
import talvatra.MemoryUsage;
import talvatra.LogChannel;
import talvatra.LogFactory;
import talvatra.OsType;
import talvatra.Props;
import talvatra.Timer;
import talvatra.Gui;
import talvatra.FrameRegistry;

/**
 * Triggers garbage collection when frames are removed or the application is deactivated.
 * <p>
 * Also displays information about high memory usage.
 */
final class GarbageCollectionMonitor {
	/**
	 * Number of consecutive high readings before the warning dialog is shown instead of another
	 * collection.
	 */
	private static final int highMemoryCountToReport = Props.getInt("gc.highMemoryUsageCountToReport", 1, Integer.MAX_VALUE, 5);
	/**
	 * Period of the repeating memory check.
	 */
	private static final int checkInterval = Props.getInt("gc.highMemoryUsageCheckInterval", 1000, Integer.MAX_VALUE, 5_000);

	private static final LogChannel log = LogFactory.getLogger("talvatra.gc");

	/**
	 * Reasons of requests not yet served. They are read and written only while holding the gcTimer
	 * lock.
	 */
	private final List pendingReasons;

	final ApplicationContext context;
	private final AppFrame parent;
	final Executor executor;

	private final Timer gcTimer;
	private final Timer memoryTimer;
	/**
	 * Count of consecutive high readings. It is guarded by this monitor's own lock and reset by
	 * any normal reading.
	 */
	private int highMemoryCount;

	/**
	 * Installs monitor, which listens for removed frames and triggers garbage collection when it makes sense.
	 */
	public static void install(@NotNull ApplicationContext context, @NotNull AppFrame parent, @NotNull FrameRegistry frameRegistry,
							   @NotNull Executor executor) {
		// A failure to create the log directory is only logged, and installation continues.
		if (!OsType.isMac()) {
			final Path logOutDir = com.miratra.sc.application.ApplicationEnvironment.getLogDirectory();
			try {
				com.miratra.common.io.FileUtil.createDirectories(logOutDir);
			} catch (IOException e) {
				log.error("Could not create " + logOutDir);
			}
		}

		final GarbageCollectionMonitor monitor = new GarbageCollectionMonitor(context, parent, executor);

		/* request garbage collection when the application gets deactivated */
		Gui.asyncExec(() -> Gui.addDeactivationListener((x, mainFrame) -> monitor.requestGarbageCollection(false, "deactivation", true)));

		// Frame removal forces the request, so it is not skipped while the application is active.
		frameRegistry.addFrameListener(new FrameRemovalListener(monitor));
	}

	/**
	 * Creates a new monitor.
	 *
	 * @param context Application context, providing common data and services.
	 * @param parent  Parent window, which will be the parent of the dialog showing information about high
	 *                memory usage.
	 */
	private GarbageCollectionMonitor(@NotNull ApplicationContext context, @NotNull AppFrame parent, @NotNull Executor executor) {
		this.pendingReasons = new ArrayList();
		this.context = context;
		this.parent = parent;
		this.executor = executor;

		// Requests arriving within the one-shot delay coalesce into a single collection that logs
		// all of their reasons.
		gcTimer = Timer.createSingleShot(1000, () -> runGarbageCollection());
		memoryTimer = Timer.createRepeating(checkInterval, () -> checkMemoryUsage());
	}

	/**
	 * Requests invocation of garbage collector soon.
	 *
	 * @param force            Whether to skip the check of the application state.
	 * @param reason           Reason which is logged with the garbage collection.
	 * @param allowEarlyReturn Whether to request it regardless of the memory usage.
	 */
	final void requestGarbageCollection(boolean force, String reason, boolean allowEarlyReturn) {
		/* fast optimization criterias */
		if (!force) {
			// Unless forced, the request is skipped while the application is active or when its
			// state could not be read (null).
			final Boolean applicationActive = Gui.syncExec(() -> Gui.getWindowManager().isApplicationActive(), null);
			if (applicationActive == null || applicationActive) {
				return;
			}
		}
		if (!allowEarlyReturn) {
			// Without early return, the request only proceeds when used memory is at least 70% of
			// the maximum heap.
			final MemoryUsage memoryUsage = readMemoryUsage();
			if (memoryUsage == null) {
				return;
			}
		}

		// Appending and the scheduled check share one lock with the drain in runGarbageCollection,
		// so no reason is lost between batches.
		synchronized (gcTimer) {
			pendingReasons.add(reason);

			if (gcTimer.isScheduled()) {
				return; /* already pending */
			}

			gcTimer.schedule();
		}
	}

	private void runGarbageCollection() {
		final List reasons;
		synchronized (gcTimer) {
			// The reasons are copied and cleared under the lock. Later requests start a new batch,
			// and logging runs outside the lock.
			reasons = new ArrayList(pendingReasons);
			pendingReasons.clear();
		}

		// This count is taken before System.gc so the poll below can tell when a collection has
		// actually completed.
		final long originalCollectionCount = getCollectionCount();
		final long start = System.currentTimeMillis();

		/* Poll for up to 10 seconds until the collection count has increased, then let the memory timer
		 * check the memory usage. */
		Timer.startSingleShot(100, cancelTimer -> {
			final long stop = System.currentTimeMillis();
			// After 10 seconds the poll gives up and restarts the memory timer.
			if (stop > start + 10_000) {
				memoryTimer.schedule();
				return; /* wait max 10s */
			}

			final long currentCollectionCount = getCollectionCount();
			// The count has not risen yet, so the same timer is scheduled to poll again.
			if (currentCollectionCount <= originalCollectionCount) {
				cancelTimer.schedule();
				return;
			}

			/* let memory timer check for high memory usage */
			memoryTimer.schedule();
		});

		final long gcStartTime = System.currentTimeMillis();
		// System.gc is only a request to the JVM, which is why completion is detected by
		// polling the collection counts.
		System.gc();
		final long gcStopTime = System.currentTimeMillis();
		log.info("Invocation of garbage collector due to " + reasons + " took " + (gcStopTime - gcStartTime) + "ms.");
	}

	/**
	 * Invoked by the memory timer to check if the memory usage is too high. If it has been too high for
	 * highMemoryCountToReport consecutive checks, a dialog is shown with a warning and the possibility to
	 * report the problem, otherwise garbage collection is requested.
	 */
	private void checkMemoryUsage() {
		final MemoryUsage memoryUsage = readMemoryUsage();
		// Any normal reading resets the consecutive counter.
		if (memoryUsage == null) { /* memory ok */
			synchronized (this) {
				highMemoryCount = 0;
			}
			return;
		}

		/* memory too high */
		final int currentCount;
		synchronized (this) {
			currentCount = ++highMemoryCount;
		}

		log.info("High memory usage detected (" + highMemoryCount + "/" + highMemoryCountToReport + "): " + memoryUsage.usedMemory + " bytes (totalMemory=" + memoryUsage.totalMemory + ",freeMemory=" + memoryUsage.freeMemory + ")");

		// Below the threshold, the memory check pauses and a collection runs, and the poll
		// restarts the check once a collection is seen. With the default of 5, readings 1 to 4
		// trigger collections and the fifth shows the dialog.
		if (currentCount < highMemoryCountToReport) {
			memoryTimer.stop();
			gcTimer.schedule();
			return;
		}

		// The dialog's content comes from its populate override, not from the text argument.
		final HighMemoryWarningDialog dialog = new HighMemoryWarningDialog(this, "high-memory-usage", null, "High memory usage", MessageSeverity.WARNING, null, true, parent);
		dialog.show();
	}

	/**
	 * Returns the minimal collection count over all garbage collectors.
	 */
	private static long getCollectionCount() {
		// This starts at Integer.MAX_VALUE. If no collector reports a count, that value is
		// returned, the poll never sees an increase, and it stops after 10 seconds.
		long collectionCount = Integer.MAX_VALUE;

		for (final GarbageCollectorMXBean gcBean : ManagementFactory.getGarbageCollectorMXBeans()) {
			final long gcCount = gcBean.getCollectionCount();
			// A negative count means the value is unavailable for this collector.
			if (gcCount < 0) {
				continue;
			}
			// Taking the minimum means every collector must run again. For example, counts 12 and
			// 3 give 3, and the result only rises once the second count reaches 4.
			collectionCount = Math.min(collectionCount, gcCount);
		}
		return collectionCount;
	}

	/**
	 * @return Memory usage information or {@code null} for OK.
	 */
	@Nullable
	private static MemoryUsage readMemoryUsage() {
		final Runtime runtime = Runtime.getRuntime();
		final long totalMemory = runtime.totalMemory();
		final long freeMemory = runtime.freeMemory();
		// Used memory is measured against the maximum heap, not the currently committed total.
		final long usedMemory = totalMemory - freeMemory;
		// For example, with a 1024 MB maximum heap, memory counts as high from about 717 MB used.
		if (usedMemory < runtime.maxMemory() * 0.7) { /* (memory ok) */
			return null;
		}

		return new MemoryUsage(totalMemory, freeMemory, usedMemory);
	}
}
