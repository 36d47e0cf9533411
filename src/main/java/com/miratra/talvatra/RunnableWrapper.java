/*
 * Adapts a Runnable into a Task whose run() calls it, keeping a TaskOwner stored beside it.
 */
package com.miratra.talvatra;

import talvatra.Task;

class RunnableWrapper extends Task {
	final Runnable runnable;
	final TaskOwner owner;

	RunnableWrapper(TaskOwner owner, Runnable runnable) {
		this.owner = owner;
		this.runnable = runnable;
	}

	@Override
	protected void run() {
		runnable.run();
	}
}
