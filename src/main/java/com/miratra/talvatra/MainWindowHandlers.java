/*
 * Factory for window-navigation handlers. Each call returns a fresh instance of a nested handler
 * class, and the window or view name passed in is not kept.
 */
package com.miratra.talvatra;

import talvatra.CommandHandler;

final class MainWindowHandlers {
	CommandHandler createShowWindowHandler(String window) {
		return new ShowWindowHandler();
	}

	CommandHandler createNextWindowHandler() {
		return new NextWindowHandler();
	}

	CommandHandler createPreviousWindowHandler() {
		return new PreviousWindowHandler();
	}

	CommandHandler createActivateViewHandler(String view) {
		return new ActivateViewHandler();
	}

	/**
	 * None of these handler classes declares any state.
	 */
	static final class ShowWindowHandler implements CommandHandler {
	}

	static final class NextWindowHandler implements CommandHandler {
	}

	static final class PreviousWindowHandler implements CommandHandler {
	}

	static final class ActivateViewHandler implements CommandHandler {
	}
}
