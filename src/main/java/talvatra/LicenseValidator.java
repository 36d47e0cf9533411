package talvatra;

import com.miratra.common.io.FileInput;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reads the license files of a data directory and tells the state of licenses.
 */
public class LicenseValidator
{
	private final Path dataDirectory;
	@Nullable
	private License evaluationLicense;

	public LicenseValidator( @NotNull final Path dataDirectory )
	{
		this.dataDirectory = dataDirectory;
	}

	@NotNull
	public static Path getDefaultDataDirectory()
	{
		return Paths.get( Props.getString( "talvatra.dataDir", Paths.get( System.getProperty( "user.home" ), ".talvatra" ).toString() ) );
	}

	/**
	 * Both ends of the license's dates count as valid.
	 */
	public static boolean isValid( @NotNull final License license, @NotNull final Date date )
	{
		return (license.getStartDate() == null || !date.before( license.getStartDate() ))
				&& (license.getDate() == null || !date.after( license.getDate() ));
	}

	@NotNull
	public Path getDataDirectory()
	{
		return dataDirectory;
	}

	@NotNull
	public Path getLicenseFilePath()
	{
		return dataDirectory.resolve( "license" );
	}

	@NotNull
	public Path getFallbackLicenseFilePath()
	{
		return dataDirectory.resolve( "license.fallback" );
	}

	/**
	 * @return The license file that loads, the fallback second, or null.
	 */
	@Nullable
	public Path getLicensePath()
	{
		if (loadLicenseFile( getLicenseFilePath() ) != null)
			return getLicenseFilePath();
		if (loadLicenseFile( getFallbackLicenseFilePath() ) != null)
			return getFallbackLicenseFilePath();
		return null;
	}

	@NotNull
	public LicenseState getState( @NotNull final License license )
	{
		// Only the evaluation license made here goes without a signature.
		final boolean evaluation = license == evaluationLicense;
		if (!evaluation && !LicenseCodec.verify( license.getPayload(), license.getSignature() ))
			return LicenseState.invalid;

		if (isValid( license, new Date() ))
			return evaluation ? LicenseState.evaluation : LicenseState.valid;
		return evaluation ? LicenseState.evaluationExpired : LicenseState.expired;
	}

	@NotNull
	public License createEvaluationLicense( @NotNull final Date start, @NotNull final Date end )
	{
		evaluationLicense = new License( "", LicenseType.evaluation, null, 1, start, end, null, null, null );
		return evaluationLicense;
	}

	@NotNull
	public String getLicenseText( @NotNull final LicenseFile file )
	{
		return new String( file.getData(), StandardCharsets.UTF_8 );
	}

	@NotNull
	public LicenseFile readLicenseFile( @NotNull final FileInput input ) throws IOException, LicenseReadException
	{
		final byte[] data = input.readAll();
		try
		{
			return new LicenseFile( LicenseParser.decode( new String( data, StandardCharsets.UTF_8 ).split( "\n", 2 )[0].trim() ), data );
		}
		catch (LicenseFormatException e)
		{
			throw new LicenseReadException( e.getMessage() );
		}
	}

	@Nullable
	public LicenseFile loadLicenseFile( @NotNull final Path path )
	{
		try
		{
			return readLicenseFile( new FileInput( path ) );
		}
		catch (IOException | LicenseReadException e)
		{
			return null;
		}
	}

	/**
	 * @param path The file to try; null for the fallback license file.
	 * @return A {@link Pair} of the license file and its state, or null if none loads.
	 */
	@Nullable
	public Pair findAlternativeLicense( @Nullable final Path path )
	{
		final LicenseFile file = loadLicenseFile( path != null ? path : getFallbackLicenseFilePath() );
		return file != null ? new Pair( file, getState( file.getLicense() ) ) : null;
	}
}
