/*
 * Shows the high-memory warning: populate() writes the message text and one support link, and
 * onLinkActivated() runs a contact-support action when that link's action string comes back, using
 * the context and executor held by the monitor.
 */
package com.miratra.talvatra;

import org.jetbrains.annotations.NotNull;

import talvatra.MessageDialog;
import talvatra.MessageActions;
import talvatra.MessageHandler;
import talvatra.AppFrame;
import talvatra.MessageSeverity;
import talvatra.ContactSupportAction;
import talvatra.MessageTextBuilder;
import talvatra.Gui;
import talvatra.ProductNames;

class HighMemoryWarningDialog extends MessageDialog {
	/**
	 * Action key shared by the link added in populate() and the check in onLinkActivated(); both
	 * sides must use this same value for the link to do anything.
	 */
	private final String contactUsAction = "contact-us";

	final GarbageCollectionMonitor monitor;

	HighMemoryWarningDialog(GarbageCollectionMonitor gcMonitor, String id, String text, String title, MessageSeverity severity, MessageHandler handler, boolean closable, AppFrame parent) {
		super(id, text, title, severity, handler, closable, parent);
		this.monitor = gcMonitor;
	}

	@Override
	public void populate(@NotNull MessageTextBuilder builder,
											 @NotNull MessageActions actions) {
		builder.append(ProductNames.getProductName() + " is close to the configured memory limit.");
		builder.appendLineBreaks(2);
		final StringBuilder text = new StringBuilder();
		text.append("If you are working with huge repositories, this may be OK. In this case, ");
		// The memory-limit hint is written into the same buffer between the two fixed phrases, so
		// it reads as part of one sentence.
		com.miratra.sc.application.ApplicationEnvironment.appendMemoryLimitHint(text);
		text.append(" and restart ");
		text.append(ProductNames.getProductName());
		text.append(" for better performance.");
		builder.append(text.toString());
		builder.appendLineBreaks(2);
		builder.append("If you feel that the configured memory limit is already quite high or you are not working with huge repositories, this may indicate a problem. Please let us know about it.");
		builder.appendLineBreaks(2);
		actions.addLink("Report to Support", contactUsAction);
	}

	@Override
	public void onLinkActivated(@NotNull String action) {
		if (contactUsAction.equals(action)) {
			// The action gets the currently active window, not the parent the dialog was built
			// with; any other action string falls through and does nothing.
			new ContactSupportAction(monitor.context, monitor.executor, Gui.getWindowManager().getActiveWindow()).run();
		}
	}
}
