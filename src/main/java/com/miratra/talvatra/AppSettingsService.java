/*
 * Holds one HandlerSettings and one Settings, both made with the object and returned unchanged by
 * the getters.
 */
package com.miratra.talvatra;

import talvatra.HandlerSettings;
import talvatra.Settings;

final class AppSettingsService {
	private final HandlerSettings handlerSettings = new HandlerSettings();
	private final Settings settingsStore = new Settings();

	HandlerSettings getHandlerSettings() {
		return handlerSettings;
	}

	Settings getSettingsStore() {
		return settingsStore;
	}
}
