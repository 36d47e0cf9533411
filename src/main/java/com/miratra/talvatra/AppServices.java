/*
 * Groups a background runner and project services, each created once with the object and returned
 * unchanged by its getter.
 */
package com.miratra.talvatra;

import talvatra.BackgroundRunner;
import talvatra.ProjectServices;

final class AppServices {
	private final BackgroundRunner backgroundRunner = new BackgroundRunner();
	private final ProjectServices projectServices = new ProjectServices();

	BackgroundRunner getBackgroundRunner() {
		return backgroundRunner;
	}

	ProjectServices getProjectServices() {
		return projectServices;
	}
}
