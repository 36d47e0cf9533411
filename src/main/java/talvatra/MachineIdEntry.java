package talvatra;

import org.jetbrains.annotations.NotNull;

/**
 * One machine identifier and the source it was read from.
 */
public final class MachineIdEntry
{
	public final String source;
	public final String id;

	public MachineIdEntry( @NotNull final String source, @NotNull final String id )
	{
		this.source = source;
		this.id = id;
	}

	@Override
	public String toString()
	{
		return source + ":" + id;
	}
}
