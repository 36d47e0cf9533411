/*
 * Pairs a parsed License with the validator that decides its state later. verify turns every state
 * but valid into a LicenseFormatException, with a message of its own for invalid. toLicenseFile
 * writes the key line and the optional text as UTF-8.
 */
package talvatra;

import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A parsed license key, not yet verified.
 */
public final class LicenseKey
{
	private final License license;
	private final LicenseValidator validator;

	LicenseKey( @NotNull final License license, @NotNull final LicenseValidator validator )
	{
		this.license = license;
		this.validator = validator;
	}

	/**
	 * @param text Added below the key line, if given.
	 */
	@NotNull
	public LicenseFile toLicenseFile( @Nullable final String text )
	{
		// Example: the text Note gives the key, a newline, Note and a newline; null text gives
		// only the key and its newline.
		final String content = license.getKey() + "\n" + (text != null ? text + "\n" : "");
		return new LicenseFile( license, content.getBytes( StandardCharsets.UTF_8 ) );
	}

	public void verify() throws LicenseFormatException
	{
		final LicenseState state = validator.getState( license );
		if (state == LicenseState.invalid)
			throw new LicenseFormatException( "The signature of the license key is not valid." );
		if (state != LicenseState.valid)
			throw new LicenseFormatException( "The license key is " + state + "." );
	}
}
