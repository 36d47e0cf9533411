/*
 * Sends a JSON request to the server URL, built by the RequestFactory from the licence text when a
 * licence file is given, and turns the answer into an ActivationResult. check reports that result
 * three ways: to the ActivationHandler on the calling thread, to the ActivationCallback on the
 * executor, and to a dialog on its UiContext once bind has been called. HttpErrorException,
 * IOException and AuthFailureException are caught in check and become results with state error.
 * Retries are turned off, and an HTTP error answer carrying a string message is raised as
 * HttpErrorException, so that message becomes the result's message.
 */
package talvatra;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.simple.JSONObject;

/**
 * Asks the license server about the license of this installation.
 */
public class ActivationClient extends JsonHttpClient
{
	private final String serverUrl;
	private final LicenseValidator validator;
	private final ActivationHandler activationHandler;
	private final RequestFactory requestFactory;
	private final Executor executor;
	private final ActivationCallback activationCallback;

	/**
	 * Volatile so that a dialog set by bind on one thread is seen by check on another. It is null
	 * until bind, so earlier results reach no dialog.
	 */
	@Nullable
	private volatile LicenseDialog dialog;
	private volatile UiContext uiContext;

	public ActivationClient( @NotNull String serverUrl, @NotNull LicenseValidator validator, @NotNull ActivationHandler activationHandler,
	                         @NotNull RequestFactory requestFactory, @NotNull Executor executor, @NotNull ActivationCallback activationCallback )
	{
		// Requests and answers are both encoded as UTF-8 JSON.
		super( StandardCharsets.UTF_8, StandardCharsets.UTF_8, new SslPolicy(), "application/json" );
		this.serverUrl = serverUrl;
		this.validator = validator;
		this.activationHandler = activationHandler;
		this.requestFactory = requestFactory;
		this.executor = executor;
		this.activationCallback = activationCallback;
	}

	/**
	 * Posts the check and passes the result to the handler, to the callback through the executor
	 * and to a bound dialog.
	 */
	@NotNull
	public ActivationResult check( @Nullable final LicenseFile file )
	{
		ActivationResult result;
		try
		{
			// A null file sends the request without licence text.
			final JSONObject request = requestFactory.createRequest( file != null ? validator.getLicenseText( file ) : null );
			final JSONObject answer = (JSONObject) postData( serverUrl, JSONObject.class, request );
			// state is required, and an unknown state name makes LicenseState.valueOf throw
			// IllegalArgumentException, which is not caught here. message is optional and may be
			// null.
			final String state = (String) getRequiredValue( answer, "state", String.class );
			result = new ActivationResult( LicenseState.valueOf( state ), (String) findValue( answer, "message", String.class ) );
		}
		catch (HttpErrorException e)
		{
			// The server answered and said why it refuses.
			result = new ActivationResult( LicenseState.error, e.getMessage() );
		}
		catch (IOException | AuthFailureException e)
		{
			// The exception text is appended, so a timeout becomes "The license server could not
			// be reached: " followed by that text.
			result = new ActivationResult( LicenseState.error, "The license server could not be reached: " + e.getMessage() );
		}

		// result is assigned in several branches and so is not effectively final; this final copy
		// is what the lambdas capture.
		final ActivationResult checked = result;
		activationHandler.handle( checked );
		executor.execute( () -> activationCallback.activationChecked( checked ) );
		// The volatile field is read once into a local, so the null check and the later use see
		// the same dialog even if bind runs in between.
		final LicenseDialog dialog = this.dialog;
		if (dialog != null)
			uiContext.asyncExec( () -> dialog.showResult( checked ) );
		return checked;
	}

	/**
	 * Later results also go to the dialog, on its UI context.
	 */
	public void bind( @NotNull final LicenseCodec signer, @NotNull final LicenseDialog dialog, @NotNull final UiContext uiContext )
	{
		// uiContext is written before dialog. A check that sees the new dialog therefore also sees
		// its UI context and does not call asyncExec on a null context.
		this.uiContext = uiContext;
		this.dialog = dialog;
	}

	@NotNull
	@Override
	protected OpenedConnection openConnection( @NotNull final String url ) throws IOException
	{
		return new OpenedConnection( (HttpURLConnection) new URL( url ).openConnection(), Map.of() );
	}

	@Override
	protected boolean shouldRetry( @NotNull String url, @NotNull ResponseSource responseSource, @NotNull IOException e, @Nullable JSONObject errorObject )
	{
		// No request is retried, whatever the error.
		return false;
	}

	/**
	 * An error answer with a message becomes a {@link HttpErrorException} with that message.
	 */
	@Override
	protected void onHttpError( int httpResponseCode, JSONObject requestResult, IOException e ) throws HttpErrorException
	{
		// An answer of {"message":"expired"} throws HttpErrorException("expired"), which check
		// turns into an error result with message "expired". Without a string message, this method
		// returns normally.
		final Object message = requestResult.get( "message" );
		if (message instanceof String)
			throw new HttpErrorException( (String) message );
	}
}
