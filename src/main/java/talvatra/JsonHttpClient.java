/*
 * Sends JSON requests over HttpURLConnection and turns responses into parsed values with headers.
 * Subclasses supply connections, retry decisions and an error hook. Each public call goes through
 * doRequest to sendWithRetry, which opens a fresh connection per attempt, sets headers, gzip and
 * SSL, then runs a sender that writes the body and calls readResponse. On an IOException,
 * readResponse reads the JSON error body and then asks for a retry, calls onHttpError or rethrows.
 * When a debug directory is set, each attempt's bodies are also written to files sharing one name
 * prefix.
 */
package talvatra;

import com.miratra.q.core.prop.BooleanProperty;
import com.miratra.q.io.NullOutputStream;
import com.miratra.common.io.IoUtil;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public abstract class JsonHttpClient {

    protected static final LogChannel log = LogFactory.getLogger("q.json");

    static final int randomAuthFailurePercent = Props.getInt("debug.jsonQuery.randomAuthenticationFailurePercent", 0, 100, 0);

    /**
     * Null unless the property is set; null turns off all debug files.
     */
    private static final String debugDir = Props.getString("json.debugDir", (String) null);

    /**
     * When true, debug files also list sent and received headers, sorted by name.
     */
    private static final boolean debugHeaders = Props.getBoolean("json.debugHeaders", false);

    private static final BooleanProperty gzipProperty = new JsonGzipProperty();

    /**
     * Shared by all instances and incremented once per send attempt, so a retry gets a new id and
     * its own debug files.
     */
    private static final AtomicInteger requestCounter = new AtomicInteger();

    @Nullable
    public static Object findValue(@NotNull JSONObject json, @NotNull String key, @NotNull Class<?> clazz) {
        JSONObject currentObject = json;
        List<String> objectNames = Strings.split(key, "/", false);

        for (int objectIndex = 0; objectIndex < objectNames.size() - 1; objectIndex++) {
            Object object = currentObject.get(objectNames.get(objectIndex));
            if (object == null)
                return null;
            currentObject = (JSONObject) castOrNull(object, JSONObject.class);

        }

        Object result = currentObject.get(objectNames.get(objectNames.size() - 1));
        return castOrNull(result, clazz);
    }

    @SuppressWarnings("ConstantConditions")
    public static @NotNull
    Object getRequiredValue(@NotNull JSONObject json, @NotNull String key, @NotNull Class<?> clazz) throws IOException {
        Object value = findValue(json, key, clazz);
        if (value == null)
            throw new IOException("Object '" + key + "' not found.");
        return value;
    }

    @NotNull
    public static Object castTo(@NotNull Object object, Class<?> clazz) {
        try {
            if (!clazz.isInstance(object))
                throw new IOException("Object '" + TypeNames.describe(object) + "' has unexpected type (expected: " + clazz.getName() + ").");
            return object;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void configureSsl(HttpURLConnection connection, SslPolicy sslPolicy, @NotNull String url,
                                    AuthState certState, AuthState sslState) throws IOException {
        // Plain HTTP connections are left untouched.
        if (!(connection instanceof HttpsURLConnection))
            return;

        HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;

        KeyManager keyManager = sslPolicy.getKeyManager(url, certState);
        TrustManager trustManager = sslPolicy.getTrustManager(url, certState);
        HostnameVerifier hostnameVerifier = sslPolicy.getHostnameVerifier(url);

        TrustManagerWrapper trustManagerWrapper = null;
        KeyManagerWrapper keyManagerWrapper = null;

        // Only X509 managers are wrapped. A manager of another type, or null, is dropped, and an
        // empty array goes to the SSL context instead.
        if (trustManager instanceof X509TrustManager) {
            trustManagerWrapper = new TrustManagerWrapper((X509TrustManager) trustManager);
        }
        if (keyManager instanceof X509KeyManager) {
            // The wrapper marks sslState whenever the handshake consults it, and handleSslError
            // reads that mark later.
            keyManagerWrapper = new KeyManagerWrapper((X509KeyManager) keyManager, sslState);
        }

        KeyManager[] keyManagers = keyManagerWrapper != null ? new KeyManager[]{keyManagerWrapper} : new KeyManager[0];
        TrustManager[] trustManagers = trustManagerWrapper != null ? new TrustManager[]{trustManagerWrapper} : new TrustManager[0];

        // A new SSL context is built for each connection, so the policy's per-URL managers apply
        // on every attempt.
        httpsConnection.setSSLSocketFactory(createSslContext(keyManagers, trustManagers).getSocketFactory());

        // Without a verifier from the policy, the connection keeps its default hostname
        // verification.
        if (hostnameVerifier != null) {
            httpsConnection.setHostnameVerifier(hostnameVerifier);
        }
    }

    @NotNull
    public static Charset charsetForName(@NotNull String charsetName) {
        // An empty name falls back to the platform default charset; an unknown name is logged and
        // also falls back.
        if (Strings.isEmpty(charsetName)) {
            return Charset.defaultCharset();
        }

        try {
            return Charset.forName(charsetName);
        } catch (UnsupportedCharsetException e) {
            log.error(e.getMessage(), e);
            return Charset.defaultCharset();
        }
    }

    @NotNull
    protected static Charset pickCharset(@Nullable Charset charset, @Nullable Charset defaultCharset) {
        if (defaultCharset != null) return defaultCharset;
        if (charset != null) return charset;
        return Charset.defaultCharset();
    }

    @Nullable
    protected static Charset charsetFromProperty(String key) {
        String name = Props.getString(key, (String) null);
        return (name != null) ? charsetForName(name) : null;
    }

    private final Charset responseCharset;
    private final Charset requestCharset;

    private final SslPolicy sslPolicy;

    /**
     * Each entry is added as a separate Accept value on every attempt.
     */
    private final List<String> acceptTypes;

    protected JsonHttpClient(@Nullable Charset responseCharset,
                             @Nullable Charset requestCharset,
                             @NotNull SslPolicy sslPolicy,
                             String... acceptTypes) {
        this.responseCharset = pickCharset(responseCharset, null);
        this.requestCharset = pickCharset(requestCharset, null);
        this.sslPolicy = sslPolicy;
        this.acceptTypes = Arrays.asList(acceptTypes);
    }

    @NotNull
    protected abstract OpenedConnection openConnection(@NotNull String url) throws IOException, AuthFailureException;

    public final Object getData(@NotNull String url, @Nullable Class<?> clazz) throws IOException, AuthFailureException {
        // A GET with no body. With clazz null the response body is drained and the value is null.
        return get2(url, clazz).value;
    }

    public final Object postData(@NotNull String url, @Nullable Class<?> clazz, @NotNull JSONObject jsonObject) throws IOException, AuthFailureException {
        return postRequest(url, clazz, jsonObject, (String) null).value;
    }

    public final JsonResult postRequest(@NotNull String url, @Nullable Class<?> clazz, @NotNull JSONObject jsonObject, @Nullable String note) throws IOException, AuthFailureException {
        return doRequest(url, "POST", true, clazz, jsonObject, note);
    }

    @NotNull
    public JsonResult request(@NotNull String url, @NotNull String method, boolean withData, @Nullable Class<?> clazz, @Nullable JSONObject jsonObject)
            throws IOException, AuthFailureException {
        return requestWithNote(url, method, withData, clazz, jsonObject, null);
    }

    @NotNull
    public JsonResult requestWithNote(@NotNull String url, @NotNull String method, boolean withData,
                                      @Nullable Class<?> clazz, @Nullable JSONObject jsonObject, @Nullable String note)
            throws IOException, AuthFailureException {
        return doRequest(url, method, withData, clazz, jsonObject, note);
    }

    /**
     * May be asked twice about one failure: first in readResponse with the parsed error body, then
     * in sendWithRetry with null if readResponse rethrows an IOException. Returning true starts a
     * new attempt on a new connection.
     */
    protected abstract boolean shouldRetry(@NotNull String url, @NotNull ResponseSource responseSource, @NotNull IOException e, @Nullable JSONObject errorObject)
            throws IOException;


    /**
     * Empty by default. readResponse calls it only when the error body parsed as a JSON object,
     * and before the 401 and 301 handling, so an exception thrown here replaces the original one.
     */
    protected void onHttpError(int httpResponseCode, JSONObject requestResult, IOException e) throws HttpErrorException {

    }


    @NotNull
    private JsonResult get2(@NotNull String url, @Nullable Class<?> clazz) throws IOException, AuthFailureException {
        return request(url, "GET", false, clazz, null);
    }

    @NotNull
    private JsonResult doRequest(@NotNull final String url, @NotNull final String method, boolean withData, @Nullable final Class<?> clazz, @Nullable final JSONObject jsonObject,
                                 @Nullable String note) throws IOException, AuthFailureException {
        // Runs once per attempt, after sendWithRetry has set the method, headers and SSL on the
        // connection.
        return (JsonResult) sendWithRetry(url, method, withData, responseSource -> {
            long timeStart = System.currentTimeMillis();
            int queryId = requestCounter.incrementAndGet();

            if (jsonObject != null) {
                // poor man's pretty printer
                String plainOut = jsonObject.toJSONString();

                OutputStream outputStream = responseSource.getOutputStream();
                // The body goes out in requestCharset unmodified. Only the debug copy below has
                // escaped newlines turned into real line breaks.
                IoUtil.copy(new ByteArrayInputStream(plainOut.getBytes(requestCharset)), outputStream);

                writeDebugFile(plainOut.replaceAll("([^\\\\])\\\\n", "$1\n"),
                        queryId, timeStart, null, "out", responseSource, requestCharset);
            }

            // timeStart also serves as the query start, so the logged response time includes
            // writing the body.
            return readResponse(url, responseSource, clazz, queryId, timeStart, timeStart);
        }, note);
    }

    @NotNull
    private Object sendWithRetry(@NotNull String url, @NotNull String method, boolean withData, RequestSender sender, @Nullable String note) throws IOException, AuthFailureException {
        // Read once per call, so all retries of one request use the same gzip setting.
        boolean gzip = gzipProperty.getValue();
        while (true) {
            // New auth states per attempt, so marks set during a failed handshake do not carry
            // into the next attempt.
            AuthState sslAuthState = new AuthState();
            AuthState certAuthState = new AuthState();

            OpenedConnection opened = openConnection(url);
            HttpURLConnection connection = opened.connection;

            connection.setRequestProperty("Content-Type", "application/json");

            if ("PATCH".equals(method)) {
                // HttpURLConnection does not allow PATCH, so send POST with X-HTTP-Method-Override
                connection.setRequestProperty("X-HTTP-Method-Override", "PATCH");
                method = "POST";
            }

            // Copies the properties set so far and appends the openConnection headers, joining
            // value lists when a name appears in both. The result is used only for debug output.
            // Accept and Accept-Encoding are added later, so they are not in it.
            Map<String, List<String>> combinedRequestHeaders = new HashMap<>(connection.getRequestProperties());
            for (final String key : (Set<String>) opened.headers.keySet()) {
                combinedRequestHeaders.compute(key, (s, l) -> {
                    List<String> val = l == null ? new ArrayList<>() : new ArrayList<>(l);
                    val.addAll((Collection<String>) opened.headers.get(key));
                    return val;
                });
            }

            HttpResponseAdapter responseSource = new HttpResponseAdapter(this, url, connection, gzip, combinedRequestHeaders);

            try {
                // Inside the try, so SSL setup failures get the same retry and SSL error handling
                // as send failures.
                configureSsl(connection, sslPolicy, url, certAuthState, sslAuthState);
                for (String acceptType : acceptTypes) {
                    connection.addRequestProperty("Accept", acceptType);
                }
                if (gzip) {
                    connection.addRequestProperty("Accept-Encoding", "gzip");
                }

                connection.setRequestMethod(method);
                connection.setDoOutput(withData);

                log.info("Sending " + method + " '" + url + "'" + (note != null ? ": " + note : ""));

                Object result = sender.send(responseSource);
                // Reached only after a send completes without exception; passes a null message to
                // the policy's SSL error report.
                sslPolicy.reportSslError(url, (String) null);
                return result;
            } catch (RetryException e) {
                log.debug(e.getMessage());
            } catch (IOException e) {
                log.debug(e.getMessage(), e);
                try {
                    // Here shouldRetry gets no error body; true starts a new attempt.
                    if (shouldRetry(url, responseSource, e, null)) {
                        continue;
                    }

                    // Either throws, or returns for an SSL error after the client key was
                    // requested, in which case the loop retries.
                    handleSslError(e, url, sslPolicy, certAuthState, sslAuthState);
                } catch (IOException e2) {
                    log.debug(e2.getMessage(), e2);
                    // If shouldRetry itself fails, the original exception, not the new one,
                    // decides the outcome.
                    handleSslError(e, url, sslPolicy, certAuthState, sslAuthState);
                }
            }
        }
    }

    @NotNull
    private JsonResult readResponse(@NotNull String url, @NotNull ResponseSource responseSource, @Nullable Class<?> clazz, int queryId, long timeStart, @Nullable Long queryStartTime) {
        try {
            try {
                InputStream inputStream = responseSource.getInputStream();

                Object object;
                if (clazz != null) {
                    object = parseStream(inputStream, clazz, queryId, timeStart, "in.raw", queryStartTime, responseSource);
                } else {
                    // Without a target class the body is still read to the end, then discarded.
                    IoUtil.copy(inputStream, NullOutputStream.INSTANCE);
                    object = null;
                }

                Path debugOut = debugPathFor(queryId, timeStart);
                // A pretty-printed copy is written beside the raw one, but only for object
                // results.
                if (debugOut != null && object instanceof JSONObject) {
                    // poor man's pretty printer
                    StringWriter stringWriter = new StringWriter();
                    BufferedWriter bufferedWriter = new BufferedWriter(stringWriter);
                    try {
                        new JsonPrettyWriter("  ", bufferedWriter).write((JSONObject) object);
                    } finally {
                        bufferedWriter.flush();
                    }

                    String plainOut = stringWriter.toString();
                    writeDebugFile(plainOut, queryId, timeStart, queryStartTime, "in.pretty", responseSource, responseCharset);
                }
                Map<String, String> headers = new HashMap<>();
                Map<String, List<String>> responseHeaders = responseSource.getResponseHeaders();
                for (String key : responseHeaders.keySet()) {
                    List<String> v = responseHeaders.get(key);
                    StringBuilder vv = new StringBuilder();
                    // Multiple values of one header are joined by newlines and trimmed, so [a, b]
                    // becomes "a\nb".
                    for (String vvv : v) {
                        vv.append(vvv).append("\n");
                    }

                    headers.put(key, vv.toString().trim());
                }

                inputStream.close();

                InputStream errorStream = responseSource.getErrorStream();
                if (errorStream != null) {
                    errorStream.close();
                }

                // Without a target class the headers are dropped and an empty map is returned.
                return (clazz != null) ? new JsonResult(object, headers, debugOut) : new JsonResult(null, new HashMap<String, String>(), debugOut);
            } catch (IOException e) {
                if (log.isDebugEnabled())
                    log.debug(e.getMessage(), e);
                else
                    log.error("HTTP error " + responseSource.getResponseCode() + ": " + e.getMessage());

                JSONObject errorObject = null;

                // The error body is parsed as a JSON object and written to a debug file with
                // suffix err. Read or parse failures are ignored and leave errorObject null.
                InputStream errorStream = responseSource.getErrorStream();
                if (errorStream != null) {
                    try {
                        JSONObject json = (JSONObject) JsonUtils.assertNotNull((JSONObject) parseStream(errorStream, JSONObject.class, queryId, timeStart, "err", null, responseSource));
                        errorObject = json;
                        log.error(json.toJSONString());
                    } catch (IOException inner) {
                        // ignore
                    }
                }

                // The retry is signalled with RetryException, which sendWithRetry catches before
                // any other handling.
                if (shouldRetry(url, responseSource, e, errorObject)) {
                    throw new RetryException();
                }

                int statusCode = responseSource.getResponseCode();
                if (errorObject != null) {
                    onHttpError(statusCode, errorObject, e);
                }
                // A 401 rethrows the original exception unchanged.
                if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw e;
                } else if (statusCode == HttpURLConnection.HTTP_MOVED_PERM) {
                    // redirects from HTTP to HTTPS are not followed, explain them to the user
                    try {
                        URL initialUrl = new URL(responseSource.getUrl());
                        String initialProtool = initialUrl.getProtocol();
                        // Looked up with exact case. The explanation is thrown only for a single
                        // Location value that moves from http to https, and it shows that URL with
                        // everything from the first '?' removed.
                        List<String> redirectUrl = responseSource.getResponseHeaders().get("Location");
                        if (redirectUrl != null && redirectUrl.size() == 1) {
                            URL url2 = new URL(redirectUrl.get(0));
                            String redirectProtocol = url2.getProtocol();
                            if (initialProtool.equalsIgnoreCase("http") && redirectProtocol.equalsIgnoreCase("https")) {
                                String message = "The server is redirecting from HTTP to HTTPS.\n\n" +
                                        "For security reasons, such redirects can't be followed automatically. " +
                                        "Please fix your configuration to match the new URL:\n\n" +
                                        redirectUrl.get(0).split("\\?")[0]; // without the query part
                                throw new IOException(message);
                            }
                        }
                    } catch (MalformedURLException ex) {
                        // ignore
                    }
                }

                // Any other status, or a redirect that does not qualify, rethrows the original
                // exception.
                throw e;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Nullable
    private Object parseStream(InputStream is, @Nullable Class<?> clazz, int queryId, long timeStart, String logSuffix, @Nullable Long queryStartTime,
                               ResponseSource responseSource) throws IOException {
        // The whole body is buffered in memory before decoding.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        IoUtil.copy(is, byteArrayOutputStream);

        // Decoded with responseCharset regardless of any charset the response headers declare.
        String plain = new String(byteArrayOutputStream.toByteArray(), responseCharset);
        // The raw text goes to a debug file before parsing, so a failed parse still leaves a file,
        // and its path is added to the parse error message.
        Path debugFile = writeDebugFile(plain, queryId, timeStart, queryStartTime, logSuffix, responseSource, responseCharset);

        if (log.isDebugEnabled())
            log.debug("got following content:\n" + plain);
        if (clazz == null)
            return null;
        JSONParser parser = new JSONParser();
        Object parsed;
        try {
            parsed = parser.parse(plain);
        } catch (ParseException e) {
            String message = "Could not parse response: " + e.toString();
            if (debugFile != null) {
                IOException ioException = new IOException(message + "\n\nDebug file: " + debugFile.toString(), e);
                throw ioException;
            }
            IOException ioException = new IOException(message);
            throw ioException;
        }
        // The parsed value must be an instance of clazz, or castTo throws an IOException.
        Object result = JsonUtils.assertNotNull(castOrNull(parsed, clazz));
        return result;
    }

    @Nullable
    private static Path writeDebugFile(
            String plain, int queryId, long timeStart, @Nullable Long queryStartTime, String logSuffix, ResponseSource responseSource, @NotNull Charset charset) {
        try {
            Path debugFileBase = debugPathFor(queryId, timeStart);
            if (debugFileBase == null)
                return null;

            // The suffix is appended directly, so a base ending "7.1234." plus "in.raw" gives a
            // name ending "7.1234.in.raw".
            Path debugFile = Paths.get(debugFileBase + logSuffix);

            JsonUtils.assertTrue(!Files.exists(debugFile));

            try (OutputStream outputStream = Files.newOutputStream(debugFile)) {

                PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                printWriter.write("URL: " + responseSource.getUrl() + "\n");
                printWriter.write("Encoding: " + charset.name() + "\n");
                if (queryStartTime != null) {
                    printWriter.write("Response time: " + (System.currentTimeMillis() - queryStartTime) + "ms\n");
                }

                if(debugHeaders) {
                    Map<String, List<String>> requestHeaders = responseSource.getRequestHeaders();
                    List<String> sortedRequestHeaderKeys = SortUtils.sorted(requestHeaders.keySet());
                    for (String key : sortedRequestHeaderKeys) {
                        printWriter.write("HEADER SENT: " + key + ": " + requestHeaders.get(key) + "\n");
                    }

                    Map<String, List<String>> responseHeader = responseSource.getResponseHeaders();
                    Set<String> headerKeys = new HashSet<>(responseHeader.keySet());
                    // Drops the null key HttpURLConnection uses for the status line before
                    // sorting.
                    SortUtils.removeNulls(headerKeys);
                    List<String> sortedHeaderKeys = SortUtils.sorted(headerKeys);

                    for (String key : sortedHeaderKeys) {
                        printWriter.write("HEADER RECV: " + key + ": " + responseHeader.get(key) + "\n");
                    }
                }

                // Flushes the header text before the body bytes go straight to the same stream;
                // without it the buffered header would land after the body.
                printWriter.flush();

                outputStream.write(plain.getBytes(charset));
            } catch (IOException e) {
                throw new IOException(
                        "Failed to write JSON debug output file '" + debugFile + "'.\n" +
                                "\n" +
                                "Please check file system permissions and make sure that the parent directory exists.",
                        e);
            }
            return debugFile;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Nullable
    private static Path debugPathFor(int queryId, long timeStart) {
        if (debugDir == null)
            return null;

        try {
            // All files of one attempt share this base. It ends in a dot so writeDebugFile can
            // append suffixes such as out, in.raw, in.pretty and err.
            return Paths.get(debugDir, "smartgit." + queryId + "." + timeStart + ".");
        } catch (InvalidPathException e) {
            log.error(e.getMessage(), e);
            return null;
        }
    }

    private static void handleSslError(IOException e, String url, SslPolicy sslPolicy, AuthState certAuthState, AuthState sslAuthState) throws IOException, AuthFailureException {
        // Only an SSL exception that the policy's report accepts can avoid a rethrow. Then a set
        // certState turns the failure into AuthFailureException.
        if (e instanceof SSLException) {
            if (sslPolicy.reportSslError(url, e.getMessage())) {
                if (certAuthState.isSet()) {
                    throw new AuthFailureException();
                } else if (sslAuthState.isSet()) {
                    // the client key was asked for: retry
                } else {
                    throw e;
                }
            } else {
                throw e;
            }
        } else {
            throw e;
        }
    }


    @Nullable
    private static Object castOrNull(@Nullable Object object, @NotNull Class<?> clazz) {
        if (object == null)
            return null;
        return castTo(object, clazz);
    }

    private static SSLContext createSslContext(KeyManager[] keyManagers, TrustManager[] trustManagers) throws IOException {
        NoSuchAlgorithmException noSuchAlgorithmException = null;
        // Tries the protocols in order and returns the first context that can be created and
        // initialized. An unavailable protocol moves on to the next. A key management failure ends
        // at once as an IOException carrying only its message.
        for (String tlsProtocol : tlsProtocols()) {
            try {
                SSLContext sslContext = SSLContext.getInstance(tlsProtocol);
                // A null random source lets the context use its default one.
                sslContext.init(keyManagers, trustManagers, null);
                return sslContext;
            } catch (NoSuchAlgorithmException e) {
                noSuchAlgorithmException = e;
            } catch (KeyManagementException e) {
                throw new IOException(e.getMessage());
            }
        }
        // All protocols unavailable: the last NoSuchAlgorithmException becomes the cause.
        if (noSuchAlgorithmException != null) {
            throw new IOException(noSuchAlgorithmException);
        }
        // Reached only if the protocol list is empty.
        throw new IOException(new NoSuchAlgorithmException());
    }

    private static List<String> tlsProtocols() {
        List<String> protocols = new ArrayList<>();
        protocols.add("TLS");
        protocols.add("SSLv3");
        return protocols;
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Same mechanism as in HttpResponseAdapter: the erased cast rethrows the original
        // throwable undeclared.
        throw (T) thrown;
    }
}
