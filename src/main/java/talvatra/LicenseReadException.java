package talvatra;

/**
 * A license file whose content is not a license.
 */
public class LicenseReadException extends Exception
{
	public LicenseReadException( final String message )
	{
		super( message );
	}
}
