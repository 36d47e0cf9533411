package com.miratra.talvatra;

import talvatra.LicenseKey;

final class LicenseDefaults {
	/**
	 * There is no default key.
	 */
	static LicenseKey getDefaultKey() {
		return null;
	}
}
