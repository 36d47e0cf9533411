/*
 * Holds the services of one running application: the LicenseManager and Executor passed in, a
 * LicenseStore built from that manager, and one instance of each other service. Each service is
 * created when the context is constructed. The getters hand out these same instances on every
 * call, so code sharing a context shares its services; getLicenseStatus is the one getter that
 * asks the licence manager afresh. The create methods return a new handler object on each call and
 * use none of their arguments. Main builds one context per main window and passes it to both the
 * HandlerRegistry and the garbage collection monitor.
 */
package com.miratra.talvatra;

import java.util.concurrent.Executor;

import talvatra.AppFrame;
import talvatra.ApplicationContext;
import talvatra.ApplicationInfo;
import talvatra.AuthenticationManager;
import talvatra.BookmarkEditor;
import talvatra.BookmarkStore;
import talvatra.Clipboard;
import talvatra.CommandHandler;
import talvatra.Configuration;
import talvatra.DataService;
import talvatra.Dialogs;
import talvatra.ErrorHandler;
import talvatra.FeedbackService;
import talvatra.FileBrowser;
import talvatra.FileForWriteProvider;
import talvatra.LicenseManager;
import talvatra.LicenseServer;
import talvatra.LicenseState;
import talvatra.LicenseStore;
import talvatra.ProjectUrlManager;
import talvatra.SelectionProvider;
import talvatra.SplitOptionHandler;
import talvatra.UiServices;
import talvatra.UpdateChecker;

/**
 * The services of the running application, behind the licence check.
 */
final class AppContext extends ApplicationContext {
	private final LicenseManager licenseManager;
	private final Executor executor;
	/**
	 * Assigned in the constructor rather than by an initialiser because it needs licenseManager.
	 * Field initialisers run before the constructor body, when licenseManager is still null.
	 */
	private final LicenseStore licenseStore;
	/**
	 * These services are created with the context, in field order, before the constructor body
	 * runs. None of them receives the constructor arguments.
	 */
	private final AppServices services = new AppServices();
	private final FileBrowser fileBrowser = new FileBrowser();
	private final DataService dataService = new DataService();
	private final Configuration configuration = new Configuration();
	private final AuthenticationManager authenticationManager = new AuthenticationManager();
	private final ProjectUrlManager projectUrlManager = new ProjectUrlManager();
	private final ApplicationInfo applicationInfo = new ApplicationInfo();
	private final UiServices uiServices = new UiServices();
	private final BookmarkStore bookmarkStore = new BookmarkStore();
	private final BookmarkEditor bookmarkEditor = new BookmarkEditor();
	private final UpdateChecker updateChecker = new UpdateChecker();
	private final FeedbackService feedbackService = new FeedbackService();
	private final LicenseServer licenseServer = new LicenseServer();
	private final Clipboard clipboard = new Clipboard();
	private final ActionSource actionSource = new ActionSource();

	AppContext(LicenseManager licenseManager, Executor executor) {
		this.licenseManager = licenseManager;
		this.executor = executor;
		licenseStore = new LicenseStore(licenseManager);
	}

	LicenseManager getLicenseManager() {
		return licenseManager;
	}

	/**
	 * Read from the licence manager on each call.
	 */
	LicenseState getLicenseStatus() {
		return licenseManager.readStatus();
	}

	LicenseStore getLicenseStore() {
		return licenseStore;
	}

	/**
	 * Main passes a cached pool of daemon threads here, so work run through it does not keep the
	 * JVM alive.
	 */
	Executor getExecutor() {
		return executor;
	}

	AppServices getServices() {
		return services;
	}

	FileBrowser getFileBrowser() {
		return fileBrowser;
	}

	DataService getDataService() {
		return dataService;
	}

	Configuration getConfiguration() {
		return configuration;
	}

	AuthenticationManager getAuthenticationManager() {
		return authenticationManager;
	}

	ProjectUrlManager getProjectUrlManager() {
		return projectUrlManager;
	}

	ApplicationInfo getApplicationInfo() {
		return applicationInfo;
	}

	UiServices getUiServices() {
		return uiServices;
	}

	BookmarkStore getBookmarkStore() {
		return bookmarkStore;
	}

	BookmarkEditor getBookmarkEditor() {
		return bookmarkEditor;
	}

	UpdateChecker getUpdateChecker() {
		return updateChecker;
	}

	FeedbackService getFeedbackService() {
		return feedbackService;
	}

	LicenseServer getLicenseServer() {
		return licenseServer;
	}

	Clipboard getClipboard() {
		return clipboard;
	}

	ActionSource getActionSource() {
		return actionSource;
	}

	/**
	 * Returns a new ErrorHandler on each call, without using the controller or the dialogs.
	 */
	ErrorHandler createErrorHandler(MainController mainController, Dialogs dialogs) {
		return new ErrorHandler();
	}

	/**
	 * Returns a new SplitOptionHandler on each call, without using either provider.
	 */
	SplitOptionHandler createSplitOptionHandler(FileForWriteProvider fileForWriteProvider,
			SelectionProvider selectionProvider) {
		return new SplitOptionHandler();
	}

	/**
	 * The help and tips handlers are new on each call and do not keep the frame.
	 */
	CommandHandler createHelpHandler(AppFrame frame) {
		return new HelpHandler();
	}

	CommandHandler createTipsHandler(AppFrame frame) {
		return new TipsHandler();
	}

	/**
	 * Neither nested handler class declares members of its own.
	 */
	static final class HelpHandler implements CommandHandler {
	}

	static final class TipsHandler implements CommandHandler {
	}
}
