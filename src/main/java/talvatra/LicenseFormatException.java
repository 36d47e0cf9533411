package talvatra;

/**
 * A license key or evaluation file that is malformed or does not verify.
 */
public class LicenseFormatException extends Exception
{
	public LicenseFormatException( final String message )
	{
		super( message );
	}
}
