/*
 * Starts the application: it creates the SWT display, the icons and a cached pool of daemon
 * threads, sets up the licence manager and reads the licence state. Unless the state is valid or
 * evaluation, a warning naming the state is shown and the display is disposed without opening a
 * window. Otherwise openMainWindow builds the frame, its AppContext and its handler registry. main
 * then runs the event loop until the main frame's shell is disposed.
 */
package com.miratra.talvatra;

import java.util.Comparator;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.eclipse.swt.widgets.Display;

import talvatra.ActivationResult;
import talvatra.AppFrame;
import talvatra.BookmarkActions;
import talvatra.CommandService;
import talvatra.ContextActionService;
import talvatra.Dialogs;
import talvatra.FileProvider;
import talvatra.FrameRegistry;
import talvatra.Gui;
import talvatra.HandlerStore;
import talvatra.HistoryModel;
import talvatra.LicenseManager;
import talvatra.LicenseState;
import talvatra.LicenseValidator;
import talvatra.LogFactory;
import talvatra.ProductInfo;
import talvatra.ProductNames;
import talvatra.PropertyModel;
import talvatra.RequestFactory;
import talvatra.StatusPresentation;

/**
 * The start of the application.
 */
public final class Main {
	public static void main(String[] args) {
		final Display display = new Display();
		Icons.initialize();
		// Daemon threads let the JVM exit once the UI thread returns, even while pool tasks are
		// still running. The cached pool creates threads on demand and reuses idle ones.
		final Executor executor = Executors.newCachedThreadPool(runnable -> {
			final Thread thread = new Thread(runnable);
			thread.setDaemon(true);
			return thread;
		});

		final ProductInfo productInfo = new ProductInfo("1.0", "100", "talvatra");
		final LicenseManager licenseManager = new LicenseManager(ProductNames.getProductName(),
				new LicenseValidator(LicenseValidator.getDefaultDataDirectory()), productInfo);
		// Main shows the answer itself once the check returns; the handler only logs it.
		licenseManager.setHandlers(result -> LogFactory.getLogger("talvatra.license").info("Licence check: " + result.getState() + ": " + result.getMessage()),
				new RequestFactory(productInfo, licenseManager.getMachineIds()), result -> {
				});
		// The activation client gets the same daemon executor used by the rest of the application.
		licenseManager.initActivationClient(executor);

		// Only valid and evaluation let the application start. Every other state, for example
		// error, ends startup here.
		final LicenseState state = licenseManager.readStatus();
		if (state != LicenseState.valid && state != LicenseState.evaluation) {
			final ActivationResult result = licenseManager.createCheckResult(state);
			Dialogs.showWarning(null, ProductNames.getProductName(), ProductNames.getProductName() + " is not licensed (" + state + ").",
					String.valueOf(result.getMessage()), true, null);
			// No event loop will run, so the display is freed before returning.
			display.dispose();
			return;
		}

		openMainWindow(display, licenseManager, executor);
		final AppFrame frame = Gui.getWindowManager().getMainFrame();
		// Loops until the main frame's shell is disposed, after which the display is freed.
		while (!frame.getShell().isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		display.dispose();
	}

	/**
	 * Opens the main window behind the licence check; the caller runs the event loop until the
	 * frame closes. The window icons must be loaded before.
	 */
	static HandlerRegistry openMainWindow(Display display, LicenseManager licenseManager, Executor executor) {
		final AppFrame frame = new AppFrame(display, ProductNames.getProductName());
		final AppContext appContext = new AppContext(licenseManager, executor);
		// MainController wraps the new frame, and the same AppContext goes to both the registry
		// and the monitor below.
		final HandlerRegistry registry = createHandlerRegistry(new MainController(frame), appContext);
		final FrameRegistry frameRegistry = new FrameRegistry();
		GarbageCollectionMonitor.install(appContext, frame, frameRegistry, executor);
		frameRegistry.add(frame);
		frame.open();
		// The registry is returned for callers that need it; main itself discards it.
		return registry;
	}

	static HandlerRegistry createHandlerRegistry(MainController mainController, AppContext appContext) {
		// Each call builds a fresh set of services for the registry, with Comparator.naturalOrder
		// as the last argument.
		return new HandlerRegistry(mainController, new StatusPresentation(), new PropertyModel(), new HistoryModel(),
				new ActionExecutor(), new HandlerStore(), appContext, new CommandService(), new ContextActionService(),
				new AppSettingsService(), new BookmarkActions(), new FileProvider(), new MainWindowHandlers(),
				Comparator.naturalOrder());
	}
}
