package talvatra;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The title that tells how the application is licensed.
 */
public final class LicenseTitle
{
	public final String text;
	/**
	 * Set only during an evaluation.
	 */
	@Nullable
	public final List machineIds;

	private LicenseTitle( @NotNull final String text, @Nullable final List machineIds )
	{
		this.text = text;
		this.machineIds = machineIds;
	}

	/**
	 * @param format The title; %1$s stands for the customer name, %2$d for the user count.
	 */
	@NotNull
	public static LicenseTitle create( @NotNull final License license, @NotNull final String format, @Nullable final List machineIds )
	{
		return new LicenseTitle( String.format( format, license.getCustomerName(), license.getUserCount() ), machineIds );
	}
}
