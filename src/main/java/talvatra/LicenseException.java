/*
 * Holds a short message, which is also passed to Exception, and a longer details hint, both as
 * public fields for callers to show.
 */
package talvatra;

/**
 * Thrown from {@link LicenseManager}.
 */
public class LicenseException extends Exception
{
	public final String message;
	public final String details;

	public LicenseException( final String message, final String details )
	{
		super( message );
		this.message = message;
		this.details = details;
	}
}
