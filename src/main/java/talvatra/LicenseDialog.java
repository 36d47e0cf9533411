package talvatra;

import org.jetbrains.annotations.NotNull;

/**
 * The license dialog, which shows the results of license checks while it is open.
 */
public interface LicenseDialog
{
	void showResult( @NotNull ActivationResult result );
}
