/*
 * Bundles a command handler with the objects it works with into one array, kept in the order the
 * factory passes them.
 */
package com.miratra.talvatra;

import talvatra.CommandContext;
import talvatra.CommandHandler;
import talvatra.CommandTarget;

/**
 * A handler together with the parts it works with.
 */
final class CompositeAction implements CommandHandler {
	private final Object[] parts;

	/**
	 * Keeps the varargs array as passed, and the factories below decide which parts it holds and
	 * in what order.
	 */
	private CompositeAction(Object... parts) {
		this.parts = parts;
	}

	/**
	 * Each of the four overloads puts the handler first, so parts[0] is the handler in every case.
	 * The remaining parts keep their parameter order. Passing a bare null as the third argument to
	 * the two four-parameter forms is ambiguous at compile time unless it is cast.
	 */
	static CompositeAction create(CommandHandler handler, Object options, Object task, ActionExecutor actionExecutor,
			CommandTarget target, CommandContext context) {
		return new CompositeAction(handler, options, task, actionExecutor, target, context);
	}

	static CompositeAction create(CommandHandler handler, Object options, ActionExecutor actionExecutor,
			CommandTarget target) {
		return new CompositeAction(handler, options, actionExecutor, target);
	}

	static CompositeAction create(CommandHandler handler, Object task, CommandTarget target, CommandContext context) {
		return new CompositeAction(handler, task, target, context);
	}

	static CompositeAction create(CommandHandler handler, Object task, ActionExecutor actionExecutor,
			CommandContext context) {
		return new CompositeAction(handler, task, actionExecutor, context);
	}
}
