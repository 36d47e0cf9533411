/*
 * Holds the main window's frame and one instance of each model and provider used around it. All of
 * them are created with the controller and handed out unchanged by the getters. getWindowManager
 * keeps no manager of its own and returns Gui's global one on each call. The three handler getters
 * return a new handler object on every call, so two calls never yield the same instance.
 */
package com.miratra.talvatra;

import talvatra.AppFrame;
import talvatra.AppearanceService;
import talvatra.CommandHandler;
import talvatra.CommandRegistry;
import talvatra.FileForWriteProvider;
import talvatra.FileHistorySource;
import talvatra.Gui;
import talvatra.MainModel;
import talvatra.RevisionCache;
import talvatra.SelectionProvider;
import talvatra.ViewModelProvider;
import talvatra.WindowManager;
import talvatra.WorkingCopyModel;

/**
 * The controller of the main window and its models.
 */
public class MainController {
	/**
	 * The only field set from outside; every other field is built by its initialiser.
	 */
	private final AppFrame frame;
	private final MainModel mainModel = new MainModel();
	private final FileForWriteProvider fileForWriteProvider = new FileForWriteProvider();
	private final SelectionProvider selectionProvider = new SelectionProvider();
	private final RevisionCache revisionCache = new RevisionCache();
	private final AppearanceService appearanceService = new AppearanceService();
	private final FileHistorySource fileHistorySource = new FileHistorySource();
	private final ViewModelProvider viewModelProvider = new ViewModelProvider();
	private final CommandRegistry commandRegistry = new CommandRegistry();
	private final WorkingCopyModel workingCopyModel = new WorkingCopyModel();

	public MainController(AppFrame frame) {
		this.frame = frame;
	}

	public AppFrame getFrame() {
		return frame;
	}

	public MainModel getMainModel() {
		return mainModel;
	}

	public FileForWriteProvider getFileForWriteProvider() {
		return fileForWriteProvider;
	}

	public SelectionProvider getSelectionProvider() {
		return selectionProvider;
	}

	public RevisionCache getRevisionCache() {
		return revisionCache;
	}

	public AppearanceService getAppearanceService() {
		return appearanceService;
	}

	public FileHistorySource getFileHistorySource() {
		return fileHistorySource;
	}

	public ViewModelProvider getViewModelProvider() {
		return viewModelProvider;
	}

	public CommandRegistry getCommandRegistry() {
		return commandRegistry;
	}

	public WorkingCopyModel getWorkingCopyModel() {
		return workingCopyModel;
	}

	public WindowManager getWindowManager() {
		// Not cached, so this always reflects what Gui returns at the time of the call.
		return Gui.getWindowManager();
	}

	public CommandHandler getToolbarHandler() {
		// A new handler on each call, not a stored one.
		return new ToolbarHandler();
	}

	public CommandHandler getStatusBarHandler() {
		return new StatusBarHandler();
	}

	public CommandHandler getSidebarHandler() {
		return new SidebarHandler();
	}

	/**
	 * The three nested handler classes declare no members of their own.
	 */
	static final class ToolbarHandler implements CommandHandler {
	}

	static final class StatusBarHandler implements CommandHandler {
	}

	static final class SidebarHandler implements CommandHandler {
	}
}
