/*
 * Shared CommandId constants. As interface fields they are implicitly public static final and are
 * built once, when the interface initialises.
 */
package com.miratra.talvatra;

import talvatra.CommandId;

interface CommandIds {
	CommandId exitCommand = new CommandId("exit");
	CommandId windowNewCommand = new CommandId("windowNew");
	CommandId repositoryBrowserCommand = new CommandId("repositoryBrowser");
	CommandId showTransactionWindowCommand = new CommandId("showTransactionWindow");
}
