/*
 * Returns the license file that the license manager given at construction finds, passing false to
 * its lookup, or null when none is found.
 */
package talvatra;

import org.jetbrains.annotations.Nullable;

public class LicenseStore {
    private final LicenseManager licenseManager;

    public LicenseStore(LicenseManager licenseManager) {
        this.licenseManager = licenseManager;
    }

    @Nullable
    public LicenseFile getLicenseFile() {
        return licenseManager.findLicenseFile(false);
    }
}
