package talvatra;

import org.jetbrains.annotations.NotNull;

/**
 * Gets each result of a license check before the check returns it.
 */
public interface ActivationHandler
{
	void handle( @NotNull ActivationResult result );
}
