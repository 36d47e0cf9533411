/*
 * Checks which command handlers the application wires up. The first test opens the real main
 * window, gathers every command id by reflection and asserts that each id has a handler except the
 * development-only ones, and that the registry's own handler list matches the distinct handlers
 * found by id. The second test builds registries directly under forced platform and build flags
 * through build, which sets global system properties and static fields and resets them in a
 * finally block so later tests run with the defaults.
 */
package com.miratra.talvatra;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import talvatra.*;

class HandlerRegistryTest {
	/**
	 * Ids whose handlers exist only in development builds; the main window test runs without the
	 * development property, so each of these must map to null.
	 */
	private static final Set<CommandId> developmentIds = Set.of(ActionIds.threadDumpCommand,
			ActionIds.memoryInfoCommand, ActionIds.garbageCollectCommand, ActionIds.throwExceptionCommand,
			ActionIds.cacheDumpCommand, ActionIds.clearCacheCommand, ActionIds.testDialogCommand,
			ActionIds.lookAndFeelCommand);

	@TempDir
	Path dataDirectory;

	@Test
	void mainWindowHasIconsAndAHandlerForEachId() throws Exception {
		Icons.initialize();
		// Runnable::run as the executor runs submitted work on the calling thread, so the registry
		// is complete when openMainWindow returns.
		HandlerRegistry registry = Main.openMainWindow(Display.getDefault(), licenseManager(), Runnable::run);
		Shell shell = Ui.findShell(ProductNames.getProductName());
		// The main window shell must carry five icon images, which needs the Icons.initialize call
		// above.
		assertEquals(5, shell.getImages().length);
		assertInstanceOf(RefreshHandler.class, registry.getHandler(ActionIds.refreshCommand));
		assertInstanceOf(CompositeAction.class, registry.getHandler(ActionIds.lockCommand));
		assertInstanceOf(IgnoreHandlers.IgnoreByPatternHandler.class, registry.getHandler(ActionIds.ignoreByPatternCommand));
		assertInstanceOf(MainWindowHandlers.ActivateViewHandler.class, registry.getHandler(ActionIds.activateFilesCommand));
		Set<CommandHandler> handlers = new HashSet<>();
		for (CommandId id : allIds()) {
			CommandHandler handler = registry.getHandler(id);
			// The check runs both ways: a development id must have no handler and every other id
			// must have one; the id string becomes the failure message.
			assertEquals(developmentIds.contains(id), handler == null, id.id());
			handlers.add(handler);
		}
		// The null entry comes from the development ids; removing it leaves only real handlers, so
		// the sizes below can be compared.
		handlers.remove(null);
		// The registry must list as many handlers as there are distinct handlers reachable by id,
		// and each of them must be among those, so it holds no handler without a known id.
		assertEquals(handlers.size(), registry.getHandlers().size());
		assertTrue(handlers.containsAll(registry.getHandlers()));
		shell.close();
	}

	@Test
	void branchesFollowPlatformBuildAndAdditionalHandlers() throws Exception {
		// A bare controller on its own frame, without the main window, is enough to build
		// registries directly.
		MainController controller = new MainController(new AppFrame(Display.getDefault(), "branches"));
		CommandId pluginId = new CommandId("plugin");
		// An anonymous handler that relies only on the interface's defaults; the assertions check
		// only its identity.
		CommandHandler plugin = new CommandHandler() {
		};
		controller.getCommandRegistry().getAdditionalHandlers().put(pluginId, plugin);
		// Registering the plugin under refreshCommand as well shows that additional handlers
		// replace built-in ones.
		controller.getCommandRegistry().getAdditionalHandlers().put(ActionIds.refreshCommand, plugin);

		// Mac, not internal, no toolbar: exit, preferences, about, update check and toolbar get no
		// handler here, and neither does cacheDump, although threadDump, another development id,
		// does.
		HandlerRegistry mac = build(controller, true, false, false);
		assertSame(plugin, mac.getHandler(pluginId));
		assertSame(plugin, mac.getHandler(ActionIds.refreshCommand));
		assertTrue(mac.getHandlers().contains(plugin));
		for (CommandId id : List.of(CommandIds.exitCommand, ActionIds.preferencesCommand, ActionIds.aboutCommand,
				ActionIds.checkForUpdatesCommand, LayoutCommandIds.toolbarCommand, ActionIds.cacheDumpCommand)) {
			assertNull(mac.getHandler(id));
		}
		assertInstanceOf(ThreadDumpHandler.class, mac.getHandler(ActionIds.threadDumpCommand));

		// Linux, internal and with toolbar support: exit, toolbar and clear cache handlers all
		// appear.
		HandlerRegistry internal = build(controller, false, true, true);
		assertInstanceOf(ExitHandler.class, internal.getHandler(CommandIds.exitCommand));
		assertInstanceOf(MainController.ToolbarHandler.class, internal.getHandler(LayoutCommandIds.toolbarCommand));
		assertInstanceOf(ClearCacheHandler.class, internal.getHandler(ActionIds.clearCacheCommand));
		controller.getFrame().close();
	}

	/**
	 * A development build on the given platform; toolbars exist off Mac.
	 */
	private HandlerRegistry build(MainController controller, boolean mac, boolean internal, boolean toolbar) {
		AppContext context = new AppContext(licenseManager(), Runnable::run);
		// os.name is saved so it can be put back after the registry is built.
		String osName = System.getProperty("os.name");
		System.setProperty("os.name", mac ? "Mac OS X" : "Linux");
		System.setProperty("talvatra.development", "true");
		TypeNames.internal = internal;
		LayoutCommandIds.toolbarSupported = toolbar;
		// The finally block resets the global flags even if createHandlerRegistry throws; the two
		// static fields go back to false and true rather than to values read beforehand, so those
		// are taken as the defaults.
		try {
			return Main.createHandlerRegistry(controller, context);
		} finally {
			System.setProperty("os.name", osName);
			System.clearProperty("talvatra.development");
			TypeNames.internal = false;
			LayoutCommandIds.toolbarSupported = true;
		}
	}

	/**
	 * Licenses are stored in the temporary directory, so no test touches real user data.
	 */
	private LicenseManager licenseManager() {
		return new LicenseManager(ProductNames.getProductName(), new LicenseValidator(dataDirectory),
				new ProductInfo("1.0", "1", "talvatra"));
	}

	/**
	 * Collects every CommandId held in a field of the three id classes, plus the proxy settings id
	 * that is kept on its handler class; field.get(null) works only on static fields, so each
	 * CommandId field of these classes is expected to be static.
	 */
	private static List<CommandId> allIds() throws IllegalAccessException {
		List<CommandId> ids = new ArrayList<>(List.of(ProxySettingsHandler.commandId));
		for (Class<?> type : List.of(ActionIds.class, CommandIds.class, LayoutCommandIds.class)) {
			for (Field field : type.getDeclaredFields()) {
				if (field.getType() == CommandId.class) {
					ids.add((CommandId) field.get(null));
				}
			}
		}
		return ids;
	}
}
