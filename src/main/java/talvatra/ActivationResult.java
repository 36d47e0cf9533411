package talvatra;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The license server's answer: the state it gives and its message.
 */
public final class ActivationResult
{
	private final LicenseState state;
	@Nullable
	private final String message;

	public ActivationResult( @NotNull final LicenseState state, @Nullable final String message )
	{
		this.state = state;
		this.message = message;
	}

	@NotNull
	public LicenseState getState()
	{
		return state;
	}

	@Nullable
	public String getMessage()
	{
		return message;
	}
}
