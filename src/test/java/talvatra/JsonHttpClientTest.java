/*
 * Tests JsonHttpClient against an HttpServer running inside the test on a free localhost port. The
 * server records each request in requests and answers with a JSON object that echoes the request
 * body under "got"; the paths /denied, /busy and /moved give a 401, a first-call 500 and a
 * redirect to HTTPS, and the answer is gzipped when the request asks for it. The Client subclass
 * opens plain URL connections, keeps every JSON error object passed to shouldRetry and allows as
 * many retries as its retries field says. Tests read requests by index, so the order of calls in
 * each test matters.
 */
package talvatra;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;
import java.util.zip.GZIPOutputStream;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class JsonHttpClientTest {
    record Request(String method, Map<String, List<String>> headers, String body) {
    }

    /**
     * The server's handler runs on a thread other than the test's, so the list is synchronized.
     */
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private String base;

    @BeforeEach
    void startServer() throws IOException {
        // Port 0 lets the system choose a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(new Request(exchange.getRequestMethod(), exchange.getRequestHeaders(), body));
            String path = exchange.getRequestURI().getPath();
            int code = 200;
            // The body is pasted in unparsed, so "got" holds the request JSON as an object, and an
            // empty body becomes null.
            String answer = "{\"ok\":\"yes\",\"got\":" + (body.isEmpty() ? "null" : body) + "}";
            // && binds tighter than ||, so /denied always answers 401 while /busy answers 500 only
            // when it is the first recorded request, which is why the retry test clears requests
            // before calling it.
            if (path.equals("/denied") || path.equals("/busy") && requests.size() == 1) {
                code = path.equals("/denied") ? 401 : 500;
                answer = "{\"error\":\"no\"}";
            } else if (path.equals("/moved")) {
                code = 301;
                answer = "";
                exchange.getResponseHeaders().add("Location", "https://localhost:1/new?token=secret");
            }
            exchange.getResponseHeaders().add("X-Multi", "a");
            exchange.getResponseHeaders().add("X-Multi", "b");
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // String.valueOf turns a missing header list into "null", so only a request that lists
            // gzip gets a compressed answer.
            if (String.valueOf(exchange.getRequestHeaders().get("Accept-Encoding")).contains("gzip")) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                    out.write(bytes);
                }
                bytes = zipped.toByteArray();
                exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            }
            // For HttpServer a length of -1 means no body, while 0 would mean a chunked body, so
            // the empty redirect answer is sent with -1.
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @AfterEach
    void stopServer() {
        server.stop(0);
    }

    // as the activation client: POST a JSON object, read the JSON answer
    @Test
    void postThroughSubclass() throws Exception {
        JSONObject body = new JSONObject();
        body.put("key", "value");
        JSONObject answer = (JSONObject) new Client().postData(base + "/activate", JSONObject.class, body);
        assertEquals("yes", answer.get("ok"));
        assertEquals(body, answer.get("got"));
        assertEquals("POST", requests.get(0).method());
        assertEquals(body, JSONValue.parse(requests.get(0).body()));
        // HttpServer's Headers keep the first letter of a key upper case and the rest lower case,
        // hence "Content-type" here and the similar keys below.
        assertEquals(List.of("application/json"), requests.get(0).headers().get("Content-type"));
    }

    @Test
    void getPatchAcceptAndGzip() throws Exception {
        Client client = new Client("application/json", "text/plain");
        JsonResult result = client.request(base + "/data", "GET", false, JSONObject.class, null);
        assertEquals("yes", ((JSONObject) result.value).get("ok"));
        // The two X-Multi values come back joined by a newline, in either order.
        assertEquals(Set.of("a", "b"), Set.of(result.headers.get("X-multi").split("\n")));
        assertEquals("GET", requests.get(0).method());
        assertEquals(List.of("application/json", "text/plain"), requests.get(0).headers().get("Accept"));

        JSONObject body = new JSONObject();
        body.put("name", "x");
        // With the third argument true, the PATCH goes out as a POST carrying the method in
        // X-HTTP-Method-Override, as the next two assertions show.
        result = client.request(base + "/data", "PATCH", true, JSONObject.class, body);
        assertEquals(body, ((JSONObject) result.value).get("got"));
        assertEquals("POST", requests.get(1).method());
        assertEquals(List.of("PATCH"), requests.get(1).headers().get("X-http-method-override"));

        // The client asks for gzip only while this property is set; the server then compresses, so
        // a parsed answer shows the client decompressed it.
        System.setProperty("json.enableGzip", "true");
        try {
            assertEquals("yes", ((JSONObject) client.getData(base + "/data", JSONObject.class)).get("ok"));
        } finally {
            System.clearProperty("json.enableGzip");
        }
        assertEquals(List.of("gzip"), requests.get(2).headers().get("Accept-encoding"));
    }

    @Test
    void errorsRedirectAndRetry() {
        Client client = new Client();
        IOException denied = assertThrows(IOException.class, () -> client.getData(base + "/denied", JSONObject.class));
        assertTrue(denied.getMessage().contains("401"), denied.getMessage());
        // The JSON body of the 401 answer is parsed and handed to shouldRetry.
        assertEquals(JSONValue.parse("{\"error\":\"no\"}"), client.errors.get(0));

        IOException moved = assertThrows(IOException.class, () -> client.getData(base + "/moved?token=secret", JSONObject.class));
        assertTrue(moved.getMessage().startsWith("The server is redirecting from HTTP to HTTPS."), moved.getMessage());
        // The message ends with the redirect target without its query string.
        assertTrue(moved.getMessage().endsWith("\n\nhttps://localhost:1/new"), moved.getMessage());

        requests.clear();
        // With retries at 1 the first 500 from /busy is retried once and the second call succeeds,
        // giving two requests.
        client.retries = 1;
        assertDoesNotThrow(() -> client.getData(base + "/busy", JSONObject.class));
        assertEquals(2, requests.size());
    }

    @Test
    void debugFiles(@TempDir Path dir) throws Exception {
        // debugDir is read once when JsonHttpClient loads, so a fresh class loader loads it again
        // while the property is set
        URL[] urls = Stream.of(JsonHttpClient.class, JsonHttpClientTest.class, JSONObject.class)
                .map(c -> c.getProtectionDomain().getCodeSource().getLocation()).toArray(URL[]::new);
        // debugDir is read when the class loads, so the property must be set before the new loader
        // loads JsonHttpClient.
        System.setProperty("json.debugDir", dir.toString());
        // The platform class loader as parent makes the loader load the classes at urls itself;
        // Function comes from the platform, so the cast works across the two loaders.
        try (URLClassLoader loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader())) {
            ((Function<String, Object>) loader.loadClass(DebugRun.class.getName()).getConstructor().newInstance()).apply(base + "/data");
        } finally {
            System.clearProperty("json.debugDir");
        }
        Map<String, String> files = new HashMap<>();
        try (Stream<Path> paths = Files.list(dir)) {
            for (Path path : paths.toList()) {
                // Debug file names have at least four dot-separated parts; the limit of 4 keeps
                // the kind after the third dot whole, such as "in.raw".
                files.put(path.getFileName().toString().split("\\.", 4)[3], Files.readString(path));
            }
        }
        assertEquals(Set.of("out", "in.raw", "in.pretty"), files.keySet());
        assertTrue(files.get("out").startsWith("URL: " + base + "/data\n"), files.get("out"));
        // The request file shows the text with a real line break, while the pretty answer below
        // keeps the JSON escape and indents by two spaces per level.
        assertTrue(files.get("out").endsWith("{\"text\":\"a\nb\"}"), files.get("out"));
        assertTrue(files.get("in.pretty").contains("\n  \"got\": {\n    \"text\": \"a\\nb\"\n  }"), files.get("in.pretty"));
    }

    @Test
    void findAndRequireValues() throws Exception {
        JSONObject json = (JSONObject) JSONValue.parse("{\"a\":{\"b\":{\"c\":\"x\"}},\"n\":5}");
        // Slash-separated paths descend through nested objects.
        assertEquals("x", JsonHttpClient.findValue(json, "a/b/c", String.class));
        // A missing step gives null from findValue, while getRequiredValue throws with the path in
        // its message.
        assertNull(JsonHttpClient.findValue(json, "a/x/c", String.class));
        assertEquals("x", JsonHttpClient.getRequiredValue(json, "a/b/c", String.class));
        assertEquals("Object 'a/b/d' not found.",
                assertThrows(IOException.class, () -> JsonHttpClient.getRequiredValue(json, "a/b/d", String.class)).getMessage());
        assertEquals("Object '" + TypeNames.describe(5L) + "' has unexpected type (expected: java.lang.String).",
                assertThrows(IOException.class, () -> JsonHttpClient.findValue(json, "n", String.class)).getMessage());
        // Descending through a value that is not an object also throws.
        assertThrows(IOException.class, () -> JsonHttpClient.findValue(json, "n/c", String.class));
    }

    static class Client extends JsonHttpClient {
        final List<JSONObject> errors = new ArrayList<>();
        int retries;

        Client(String... acceptTypes) {
            super(StandardCharsets.UTF_8, StandardCharsets.UTF_8, new SslPolicy(), acceptTypes);
        }

        @Override
        protected OpenedConnection openConnection(String url) throws IOException {
            return new OpenedConnection((HttpURLConnection) new URL(url).openConnection(), new HashMap<>());
        }

        @Override
        protected boolean shouldRetry(String url, ResponseSource responseSource, IOException e, JSONObject errorObject) {
            if (errorObject != null)
                errors.add(errorObject);
            // Post-decrement makes this true only while retries was above zero, so 1 allows one
            // retry and the default 0 allows none.
            return retries-- > 0;
        }
    }

    /**
     * Public with a public no-argument constructor so the test can create it reflectively through
     * the separate class loader; checked exceptions are wrapped because apply cannot throw them.
     */
    public static class DebugRun implements Function<String, Object> {
        @Override
        public Object apply(String url) {
            JSONObject body = new JSONObject();
            body.put("text", "a\nb");
            try {
                return new Client().postData(url, JSONObject.class, body).toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
