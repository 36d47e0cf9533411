/*
 * Tracks the program's license state by reading, validating and installing license and evaluation
 * files through a LicenseValidator, and falls back to a seven-day evaluation when no usable
 * license is found. After construction, setHandlers must run before initActivationClient, because
 * the activation client is built from those handlers; createCheckResult and bindPanel then use
 * that client. readStatus, installLicense and installEvaluation all go through resolveStatus,
 * which records the accepted license in the shared currentLicense and evaluation fields via
 * updateState. LicenseView reads those fields, including the package-visible evaluation and
 * machineId, to describe the license.
 */
package talvatra;

import com.miratra.common.io.FileInput;
import com.miratra.common.io.FileUtil;
import com.miratra.common.io.IoUtil;
import com.miratra.common.io.PathFormat;
import com.miratra.sc.application.ApplicationExpiry;
import com.miratra.sc.application.util.ScVmType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The manager for performing license checks.
 */
public class LicenseManager
{
	/**
	 * Each delay is read in seconds from a debug property and turned into milliseconds by the
	 * 1000L factor, so the product is computed as a long.
	 */
	private static final long initialDelayMs = Props.getInt( "debug.activationManager.activation.initialDelay", 0, 60, 60 ) * 1000L;
	private static final long periodicDelayMs = Props.getInt( "debug.activationManager.activation.periodicDelay", 0, 60 * 60 * 24, 60 * 60 * 24 ) * 1000L;
	private static final long errorDelayMs = Props.getInt( "debug.activationManager.activation.errorDelay", 0, 60 * 5, 60 * 5 ) * 1000L;
	private static final long fetchDelayMs = Props.getInt( "debug.activationManager.activation.fetchDelay", 0, 60 * 60 * 24, 60 * 60 * 24 ) * 1000L;
	private static final long onPremiseDelayMs = Props.getInt( "debug.activationManager.onPremiseLicense.delay", 0, 60 * 60 * 24, 60 * 60 * 24 ) * 1000L;

	private final String productName;
	private final LicenseValidator validator;
	private final ProductInfo productInfo;
	/**
	 * Package-visible so LicenseView can read the machine IDs for its title.
	 */
	final MachineId machineId;
	private final ScVmType vmType;
	/**
	 * Built once from the product data and this machine's identity; resolveStatus uses it to read
	 * the evaluation file, and bindPanel hands it to the activation client.
	 */
	private final LicenseCodec signer;

	/**
	 * These collaborators stay null until setHandlers, setLogger and setStateListener are called.
	 */
	private ActivationHandler activationHandler;
	private RequestFactory requestFactory;
	private ActivationCallback activationCallback;
	private ActivationClient activationClient;
	private LogSink logger;
	private StateListener stateListener;

	/**
	 * Null until resolveStatus accepts a license or an evaluation; once set, updateState only
	 * replaces it with a license of the same type.
	 */
	private License currentLicense;
	@Nullable
	private LicenseFile currentLicenseFile;
	/**
	 * Set together with currentLicense: a wrapper of the evaluation data when an evaluation was
	 * resolved, null when a regular license was resolved.
	 */
	@Nullable
	EvaluationInfo evaluation;

	public LicenseManager(
		@NotNull final String productName,
		@NotNull final LicenseValidator validator,
		@NotNull final ProductInfo productInfo
	)
	{
		this.productName = productName;
		this.validator = validator;
		this.productInfo = productInfo;
		machineId = MachineId.create();
		vmType = ScVmType.detect();

		signer = LicenseCodec.create( productName, productInfo.getVersion(), productInfo.getProductId(), machineId, vmType );
	}

	public final void setHandlers( @NotNull final ActivationHandler activationHandler, @NotNull final RequestFactory requestFactory, @NotNull final ActivationCallback activationCallback )
	{
		this.activationHandler = activationHandler;
		this.requestFactory = requestFactory;
		this.activationCallback = activationCallback;
	}

	public final void initActivationClient( @NotNull final Executor executor )
	{
		// The server address can be overridden by the licenseServerUrl property; the default
		// carries the product name as a query parameter.
		final String serverUrl = Props.getString(
				"licenseServerUrl",
				"https://licenses.example/api/licenses?requestLicense&product=" + ProductNames.getProductName()
		);
		// The handlers set by setHandlers are passed in as they are, so calling this first would
		// hand the client null collaborators.
		activationClient = new ActivationClient(
				serverUrl,
				validator,
				activationHandler,
				requestFactory,
				executor,
				activationCallback
		);
	}

	@Nullable
	public final String getLicenseText()
	{
		// Strict lookup, so a license with a restriction yields no text at all.
		final LicenseFile file = findLicenseFile( true );
		return file != null
				? validator.getLicenseText( file )
				: null;
	}

	public final boolean isLicensed()
	{
		// The state is asked of the validator on every call, so a license that has since expired
		// stops counting without a new resolve.
		if (currentLicense == null)
			return false;
		LicenseState state = validator.getState( currentLicense );
		return state == LicenseState.valid || state == LicenseState.accepted || state == LicenseState.evaluation;
	}

	@NotNull
	public final LicenseState activate( @Nullable final String license, @NotNull final String customer )
	{
		try
		{
			// The customer string is what gets parsed into a key; the raw license argument is only
			// passed to toLicenseFile.
			final LicenseKey key = LicenseParser.parse(
					customer,
					productName,
					productInfo.getVersion(),
					productInfo.getBuild(),
					productInfo.getProductId(),
					machineId,
					vmType,
					validator
			);

			final LicenseFile file = key.toLicenseFile( license );
			// installLicense throws unless the file resolves as valid, so the key file below is
			// only written after a successful install.
			final LicenseState status = installLicense( file );

			// Remember the license key next to the license file.
			Files.writeString( getUrlPath(), customer );

			return status;
		}
		catch (LicenseFormatException | IOException | LicenseException e)
		{
			// Parse, write and validation failures are all logged and turned into the error state
			// instead of being thrown.
			activationLog().error( e.getMessage() );
			return LicenseState.error;
		}
	}

	public void verifyLicense( @NotNull String input ) throws LicenseFormatException
	{
		LicenseKey key = LicenseParser.parse( input, productName, productInfo.getVersion(), productInfo.getVersion(), productInfo.getProductId(), machineId, vmType, validator );

		// Parsing alone can already throw LicenseFormatException; verify is the further check on
		// the parsed key.
		key.verify();
	}

	@NotNull
	public final LicenseState readStatus()
	{
		LicenseFile file = null;
		try
		{
			// A missing or unreadable license file is treated as no file, so resolveStatus goes on
			// to alternative licenses and the evaluation file.
			file = validator.readLicenseFile( new FileInput( validator.getLicenseFilePath() ) );
		}
		catch (IOException | LicenseReadException ignore)
		{
		}
		return resolveStatus( file );
	}

	@NotNull
	public final LicenseState installLicense( @NotNull final LicenseFile file ) throws LicenseException
	{
		final Path path = validator.getLicenseFilePath();

		// Validate license before writing to file.
		final LicenseState preliminaryStatus = resolveStatus( file );
		if (preliminaryStatus != LicenseState.valid)
			throw new LicenseException(
					"License file is not valid.",
					"The specified/retrieved license file is not valid."
			);

		try
		{
			// Rename old file for backup.
			if (Files.exists( path ))
			{
				// The stamp holds a two-digit year, month, day, hour, minute and second, so
				// backups made in different seconds get different names.
				final SimpleDateFormat formatter = new SimpleDateFormat( "yyMMdd-HHmmss" );
				final String timeStamp = formatter.format( new Date() );
				final String baseName = "license-replaced-";
				// createUniqueFile picks a free backup name in the license file's directory; that
				// path is deleted next so the old license can be moved onto it.
				final Path renamedFile = IoUtil.createUniqueFile( baseName + timeStamp + "-", null, path.getParent() );

				// Move the old license file to the backup path.
				FileUtil.delete( renamedFile );
				FileUtil.move( path, renamedFile );

				// Keep only the three newest backups.
				final List entries = new ArrayList();
				// Every file in the directory that starts with the backup prefix is collected,
				// including the backup just made.
				for (Path entry : Files.list( path.getParent() ).toList())
				{
					if (!entry.getFileName().toString().startsWith( baseName ))
						continue;

					entries.add( entry );
				}
				// The negated comparison sorts newest first by modification time, so the oldest
				// backups end up at the end of the list.
				entries.sort( (Comparator<Path>) ( a, b ) -> -Long.compare( FileUtil.lastModified( a ), FileUtil.lastModified( b ) ) );
				// Trimming from the end removes the oldest; with five backups, the two oldest are
				// deleted and three remain.
				while (entries.size() > 3)
				{
					Path path1 = (Path) entries.remove( entries.size() - 1 );
					FileUtil.delete( path1 );
				}
			}

			// With no open options, newOutputStream creates the file or truncates an existing one
			// before the new data is copied in.
			try (OutputStream os = Files.newOutputStream( path ))
			{
				IoUtil.copy( new ByteArrayInputStream( file.getData() ), os );
			}
		}
		catch (final IOException e)
		{
			// The full exception goes to the log, while the caller gets a message with a hint
			// about write permission on the directory.
			activationLog().error( "Failed to write license file " + path, e );
			throw new LicenseException(
					"Failed to write the license file.",
					"Maybe you don't have the necessary permissions to write to '" + PathFormat.toDisplayString( path.getParent() ) + "'?"
			);
		}

		// Reaching this point means the earlier check passed, so the returned state here is always
		// valid.
		return preliminaryStatus;
	}

	/**
	 * Called after detecting {@link LicenseState}.
	 *
	 * @param license New {@link License}.
	 */
	protected void updateState( @NotNull final License license, @Nullable final LicenseFile file, @Nullable final EvaluationData evaluationFile )
	{
		// Ignore a license of another type than the current one.
		if (currentLicense != null && currentLicense.getType() != license.getType())
			return;
		// Reached when no license was recorded yet or the new one has the same type; all three
		// fields are replaced together, so evaluation always matches currentLicense.
		currentLicense = license;
		currentLicenseFile = file;
		evaluation = evaluationFile != null ? new EvaluationInfo( evaluationFile ) : null;
	}

	/**
	 * @param strict If true, license files whose license has a restriction are not returned.
	 * @return The found license file or null.
	 */
	@Nullable
	public final LicenseFile findLicenseFile( boolean strict )
	{
		// The primary license path is tried first, and the fallback path only when nothing loads
		// from it.
		LicenseFile result = validator.loadLicenseFile( validator.getLicenseFilePath() );
		if (result == null)
			result = validator.loadLicenseFile( validator.getFallbackLicenseFilePath() );
		if (result == null)
			return null;

		if (strict && result.getLicense().getRestriction() != null)
			return null;

		return result;
	}

	@Nullable
	public final Path getLicensePath()
	{
		return validator.getLicensePath();
	}

	@NotNull
	public final LogSink getLogger()
	{
		// Null until setLogger has been called.
		return logger;
	}

	public final void setLogger( @NotNull LogSink logger )
	{
		this.logger = logger;
	}

	public LicenseView createLicenseInfo()
	{
		// The view keeps the license as it is now but reads the manager's evaluation field live on
		// each call.
		return new LicenseView( this, currentLicense );
	}

	public final void applyLicense( @NotNull LicenseFile file ) throws LicenseException
	{
		// installLicense already resolves and records the license; the status is only read again
		// when no license got recorded.
		installLicense( file );
		if (currentLicense != null)
			return;

		LicenseState activationState = readStatus();
		if (activationState != LicenseState.valid && activationState != LicenseState.accepted)
			throw new LicenseException(
					"The license file seems to be invalid.",
					"Please exit " + ProductNames.getProductName() + " and retry. If that fails, please contact the support at " + ProductNames.getSupportContact() + "."
			);
	}

	/**
	 * Receive evaluation data, save evaluation file and check the freshly written state.
	 */
	public final void installEvaluation( @NotNull EvaluationData evaluationFile ) throws LicenseException
	{
		// Write-out the evaluation file.
		final Path path = getEvaluationPath();
		// Any existing evaluation file in the data directory is overwritten by the new content.
		try (OutputStream os = Files.newOutputStream( path ))
		{
			IoUtil.copy( new ByteArrayInputStream( evaluationFile.getContent() ), os );
		}
		catch (final IOException e)
		{
			throw new LicenseException(
					"Failed to write the evaluation file.",
					"Maybe you don't have the necessary permissions to write to '" + PathFormat.toDisplayString( path.getParent() ) + "'?"
			);
		}

		// Remove an empty license file, if any.
		try
		{
			// A zero-byte license file is deleted; a failure here is only logged, since the
			// evaluation file is already written.
			final Path license = validator.getLicenseFilePath();
			if (Files.isRegularFile( license ) && Files.size( license ) == 0)
			{
				Files.deleteIfExists( license );
			}
		}
		catch (IOException e)
		{
			activationLog().debug( "Failed to delete license file: " + e.getMessage() );
		}

		// Must be valid by now, otherwise something went wrong.
		final LicenseState newState = readStatus();
		// Only the evaluation state passes, so this also throws when a valid license still takes
		// precedence over the new evaluation.
		if (newState != LicenseState.evaluation)
			throw new LicenseException(
					"The received evaluation license seems to be invalid.",
					"Please exit " + ProductNames.getProductName() + " and retry. If that fails, please contact the support at " + ProductNames.getSupportContact() + "."
			);
	}

	@NotNull
	public final ActivationResult createCheckResult( @Nullable final LicenseState state )
	{
		// No license file is sent for a null, error or expired-evaluation state; otherwise a
		// non-strict search also includes restricted licenses.
		LicenseFile file = state == null || state == LicenseState.error || state == LicenseState.evaluationExpired
				? null
				: findLicenseFile( false );

		// activationClient is only set by initActivationClient, which has to run before this.
		final ActivationResult result = activationClient.check( file );
		return result;
	}

	@NotNull
	public final StateListener getStateListener()
	{
		return stateListener;
	}

	public final void setStateListener( @NotNull StateListener stateListener )
	{
		this.stateListener = stateListener;
	}

	public final void bindPanel( @NotNull final LicenseDialog dialog, @NotNull final UiContext uiContext )
	{
		// Uses the activation client from initActivationClient together with the signer built in
		// the constructor.
		activationClient.bind( signer, dialog, uiContext );
	}

	/**
	 * Null unless an evaluation license is in use.
	 */
	@Nullable
	public final EvaluationInfo getEvaluation()
	{
		return evaluation;
	}

	@NotNull
	public List getMachineIds()
	{
		return machineId.getMachineIds();
	}

	@NotNull
	private LicenseState resolveStatus( @Nullable LicenseFile file )
	{
		// The checks run in a fixed order: restricted licenses, blocked, fallback to an
		// alternative, valid or accepted, then evaluation; for example, an expired restricted
		// license returns expired at once, while an expired unrestricted one first tries an
		// alternative.
		LicenseState state = null;
		if (file != null)
			state = validator.getState( file.getLicense() );

		// A restricted license that is not valid is reported as it is.
		if (file != null && file.getLicense().getRestriction() != null && state != LicenseState.valid)
			return state;

		if (state == LicenseState.blocked)
			return state;

		// The validator returns a pair whose first element is the alternative license file and
		// whose second is its state; with no pair, the original file and state are kept.
		if (file == null || state == LicenseState.invalid || state == LicenseState.expired)
		{
			// Fall back to an alternative license, if any.
			final Pair pair = validator.findAlternativeLicense( null );
			if (pair != null)
			{
				file = (LicenseFile) pair.a;
				state = (LicenseState) pair.b;
			}
		}

		// Accepted is reported as valid, and the resolved license is recorded with no evaluation
		// data, which clears any earlier evaluation.
		if (file != null && (state == LicenseState.valid || state == LicenseState.accepted))
		{
			updateState( file.getLicense(), file, null );

			return LicenseState.valid;
		}

		// With no usable license and no readable evaluation file, the result is unlicensed.
		EvaluationData evaluationFile = readEvaluationFile();
		if (evaluationFile == null)
			return LicenseState.unlicensed;

		// Evaluation license.
		final Date timestamp = evaluationFile.getTimestamp();

		// Check runability (7 days).
		final long currentTime = System.currentTimeMillis();
		// Expiry is the timestamp plus seven days in milliseconds; a current time exactly equal to
		// it still counts as running.
		final long expireTime = timestamp.getTime() + 604800000L;
		if (currentTime > expireTime)
			return LicenseState.evaluationExpired;

		// 3 days after the evaluation's end.
		ApplicationExpiry.setExpiryTime( expireTime + 259200000L );

		// The evaluation license spans the timestamp up to the computed expiry, and the raw
		// evaluation data is kept for EvaluationInfo.
		updateState(
				validator.createEvaluationLicense( timestamp, new Date( expireTime ) ),
				null,
				evaluationFile
		);

		return LicenseState.evaluation;
	}

	private Path getUrlPath()
	{
		Path licensePath = validator.getLicenseFilePath();
		// The key file sits next to the license file, named after it with ".url" appended.
		return licensePath.getParent().resolve( licensePath.getFileName().toString() + ".url" );
	}

	@Nullable
	private EvaluationData readEvaluationFile()
	{
		try
		{
			final Path path = getEvaluationPath();
			// The signer decodes the raw bytes; a missing file quietly means no evaluation, while
			// read or format errors are logged at debug level.
			return signer.readEvaluation( Files.readAllBytes( path ) );
		}
		catch (NoSuchFileException ignored)
		{
			return null;
		}
		catch (IOException | LicenseFormatException e)
		{
			// Log why the evaluation file was ignored.
			activationLog().debug( e.getMessage() );
			return null;
		}
	}

	@NotNull
	private Path getEvaluationPath()
	{
		// The evaluation file lives in the validator's data directory under a fixed name.
		return validator.getDataDirectory().resolve( "evaluation" );
	}

	private static LogChannel activationLog()
	{
		// The logger is looked up by name on every call rather than stored.
		return LogFactory.getLogger( "sc.license.activationManager" );
	}
}
