package talvatra;

import org.jetbrains.annotations.NotNull;

/**
 * Gets each result of a license check through the activation client's executor.
 */
public interface ActivationCallback
{
	void activationChecked( @NotNull ActivationResult result );
}
