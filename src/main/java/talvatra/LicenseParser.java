/*
 * Turns key text into a LicenseKey. LicenseCodec.decode splits and Base64-decodes the text, decode
 * maps the eight payload lines onto License fields, and parse then checks the product id and any
 * binding. The signature bytes are only carried along for the validator.
 */
package talvatra;

import com.miratra.sc.application.util.ScVmType;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reads license keys: the fields, one a line, and their signature (see LicenseCodec).
 */
public final class LicenseParser
{
	private LicenseParser()
	{
	}

	/**
	 * Checks the key's product and restriction, not its signature (see LicenseKey.verify).
	 */
	@NotNull
	public static LicenseKey parse( @NotNull String text, @NotNull String productName, @NotNull String version, @NotNull String build, @NotNull String productId,
	                                @NotNull MachineId machineId, @NotNull ScVmType vmType, @NotNull LicenseValidator validator ) throws LicenseFormatException
	{
		final License license = decode( text.trim() );
		if (!license.getProductId().equals( productId ))
			throw new LicenseFormatException( "The license key is not for " + productName + "." );

		final String restriction = license.getRestriction();
		// Passes when the restriction names this VM type or one of this machine's ids; a null
		// restriction binds the key to nothing.
		if (restriction != null && !restriction.equals( vmType.name() ) && !LicenseCodec.isOwnMachine( machineId, restriction ))
			throw new LicenseFormatException( "The license key is bound to another machine." );

		return new LicenseKey( license, validator );
	}

	@NotNull
	static License decode( @NotNull String text ) throws LicenseFormatException
	{
		final byte[][] parts = LicenseCodec.decode( text );
		// The limit of -1 keeps empty trailing lines, so a license with no title format still
		// gives eight fields.
		final String[] f = new String( parts[0], StandardCharsets.UTF_8 ).split( "\n", -1 );
		try
		{
			// A bad number or an unknown type name throws an IllegalArgumentException and, like a
			// wrong field count, ends in the malformed error.
			if (f.length == 8)
				return new License( f[0], LicenseType.valueOf( f[1] ), orNull( f[2] ), Integer.parseInt( f[3] ), date( f[4] ), date( f[5] ), orNull( f[6] ), orNull( f[7] ), parts[1] );
		}
		catch (IllegalArgumentException ignored)
		{
		}
		throw new LicenseFormatException( "The license key is malformed." );
	}

	@Nullable
	private static String orNull( String value )
	{
		// Empty lines read back as null, which undoes how License writes its null fields.
		return value.isEmpty() ? null : value;
	}

	@Nullable
	private static Date date( String value )
	{
		return value.isEmpty() ? null : new Date( Long.parseLong( value ) );
	}
}
