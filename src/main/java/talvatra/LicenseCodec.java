/*
 * Decodes and checks signed license data. decode splits text at its first dot into two Base64
 * parts, and verify checks the second part as an Ed25519 signature of the first. readEvaluation
 * uses both, then checks the evaluation's product and machine before reading its start time.
 * LicenseParser and License share decode, encode and isOwnMachine.
 */
package talvatra;

import com.miratra.sc.application.util.ScVmType;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Signed license data: the payload and its Ed25519 signature, each in URL-safe Base64, joined by
 * a dot. Only the public key is here; its private half is kept nowhere.
 */
public final class LicenseCodec
{
	/**
	 * An X.509-encoded public key in standard Base64, which verify decodes with the plain decoder,
	 * not the URL-safe one.
	 */
	private static final String PUBLIC_KEY = "MCowBQYDK2VwAyEAxE3K7YPXMMMQxovKFgljJlo/oQiytyW/IiaOK5tvOZI=";

	private final String productId;
	private final MachineId machineId;

	private LicenseCodec( @NotNull final String productId, @NotNull final MachineId machineId )
	{
		this.productId = productId;
		this.machineId = machineId;
	}

	@NotNull
	public static LicenseCodec create( @NotNull String productName, @NotNull String version, @NotNull String productId, @NotNull MachineId machineId, @NotNull ScVmType vmType )
	{
		return new LicenseCodec( productId, machineId );
	}

	/**
	 * The evaluation payload holds the product id, the machine id and the start time in ms, one a
	 * line; it must be signed for this product and machine.
	 */
	@NotNull
	public EvaluationData readEvaluation( @NotNull final byte[] content ) throws LicenseFormatException
	{
		// Trimming drops a trailing newline, which the URL-safe decoder would reject as malformed.
		final byte[][] parts = decode( new String( content, StandardCharsets.UTF_8 ).trim() );
		if (!verify( parts[0], parts[1] ))
			throw new LicenseFormatException( "The signature of the evaluation file is not valid." );

		// The limit of -1 keeps trailing empty fields, so a payload ending in a newline splits
		// into four fields and is rejected.
		final String[] fields = new String( parts[0], StandardCharsets.UTF_8 ).split( "\n", -1 );
		if (fields.length != 3 || !fields[0].equals( productId ) || !isOwnMachine( machineId, fields[1] ))
			throw new LicenseFormatException( "The evaluation file is not for this product or machine." );
		final Date timestamp;
		try
		{
			timestamp = new Date( Long.parseLong( fields[2] ) );
		}
		catch (NumberFormatException e)
		{
			throw new LicenseFormatException( "The evaluation file is malformed." );
		}

		return new EvaluationData()
		{
			@NotNull
			@Override
			public Date getTimestamp()
			{
				return timestamp;
			}

			@NotNull
			@Override
			public byte[] getContent()
			{
				// Returns the caller's array itself, not a copy.
				return content;
			}
		};
	}

	static boolean isOwnMachine( @NotNull MachineId machineId, @NotNull String id )
	{
		for (Object entry : machineId.getMachineIds())
			if (entry.toString().equals( id ))
				return true;
		return false;
	}

	@NotNull
	static byte[][] decode( @NotNull String text ) throws LicenseFormatException
	{
		final int dot = text.indexOf( '.' );
		try
		{
			// The test dot > 0 needs a non-empty first part: no dot (-1) or a leading dot fails
			// here, as does a Base64 error in either part.
			if (dot > 0)
				return new byte[][] { Base64.getUrlDecoder().decode( text.substring( 0, dot ) ), Base64.getUrlDecoder().decode( text.substring( dot + 1 ) ) };
		}
		catch (IllegalArgumentException ignored)
		{
		}
		throw new LicenseFormatException( "The license data is malformed." );
	}

	@NotNull
	static String encode( @NotNull byte[] payload, @NotNull byte[] signature )
	{
		// Padding is left off; the decoder in decode accepts text with or without it.
		final Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
		return encoder.encodeToString( payload ) + "." + encoder.encodeToString( signature );
	}

	static boolean verify( @NotNull byte[] payload, @Nullable byte[] signature )
	{
		if (signature == null)
			return false;
		try
		{
			final Signature verifier = Signature.getInstance( "Ed25519" );
			// The key is parsed on each call, and any key, algorithm or signature error counts as
			// a failed check.
			verifier.initVerify( KeyFactory.getInstance( "Ed25519" ).generatePublic( new X509EncodedKeySpec( Base64.getDecoder().decode( PUBLIC_KEY ) ) ) );
			verifier.update( payload );
			return verifier.verify( signature );
		}
		catch (GeneralSecurityException e)
		{
			return false;
		}
	}
}
