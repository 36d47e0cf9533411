/*
 * Creates the command handlers for a new window, the repository browser and the transaction
 * window. Each call returns a new instance of a nested handler class that declares no members of
 * its own.
 */
package com.miratra.talvatra;

import talvatra.CommandHandler;

final class ActionSource {
	CommandHandler createNewWindowHandler() {
		return new NewWindowHandler();
	}

	CommandHandler createRepositoryBrowserHandler() {
		return new RepositoryBrowserHandler();
	}

	CommandHandler createTransactionWindowHandler() {
		return new TransactionWindowHandler();
	}

	static final class NewWindowHandler implements CommandHandler {
	}

	static final class RepositoryBrowserHandler implements CommandHandler {
	}

	static final class TransactionWindowHandler implements CommandHandler {
	}
}
