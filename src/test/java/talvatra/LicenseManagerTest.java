/*
 * Tests LicenseManager over a temporary data directory: reading the status, the online check
 * against a local server, refusing keys that do not verify, leaving existing license files in
 * place when an install fails, and the Linux machine id. createManager wires the handlers as the
 * application does, with a synchronous executor, and collects activation results in callbacks.
 * forged builds licenses whose signature fails, used here and in LicenseViewTest. fileCount shows
 * whether a failing call wrote anything to the directory.
 */
package talvatra;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Stream;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

class LicenseManagerTest {
    /**
     * The version "1.0" and product "talvatra" are what the check request is expected to carry.
     */
    static final ProductInfo PRODUCT = new ProductInfo("1.0", "100", "talvatra");

    @TempDir
    Path dir;

    final List<ActivationResult> callbacks = new ArrayList<>();

    /** As Main builds it. */
    LicenseManager createManager() {
        LicenseManager manager = new LicenseManager(ProductNames.getProductName(), new LicenseValidator(dir), PRODUCT);
        // Check results go to callbacks, which lets a test see exactly which results were
        // delivered.
        manager.setHandlers(result -> { }, new RequestFactory(PRODUCT, manager.getMachineIds()), callbacks::add);
        // Runnable::run makes activation checks finish before the calling method returns.
        manager.initActivationClient(Runnable::run);
        return manager;
    }

    /** A license with a signature that fails. */
    static License forged(LicenseType type, String titleFormat, String restriction) {
        // The licensee "ACME" and the count 5 are what LicenseViewTest expects in a formatted
        // title.
        return new License("talvatra", type, "ACME", 5, null, null, restriction, titleFormat, new byte[64]);
    }

    long fileCount() throws Exception {
        try (Stream<Path> files = Files.list(dir)) {
            return files.count();
        }
    }

    @Test
    void unlicensedStartShowsTheServersRefusal() throws Exception {
        List<String> requests = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"message\": \"No license for you.\"}".getBytes(StandardCharsets.UTF_8);
            // The refusal is a 403 whose JSON body carries the message to show.
            exchange.sendResponseHeaders(403, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The property points the manager at the local server; it is cleared in finally so other
        // tests are unaffected.
        System.setProperty("licenseServerUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/check");
        try {
            LicenseManager manager = createManager();
            // An empty data directory reads as unlicensed.
            LicenseState state = manager.readStatus();
            assertEquals(LicenseState.unlicensed, state);
            assertFalse(manager.isLicensed());

            ActivationResult result = manager.createCheckResult(state);
            assertEquals(LicenseState.error, result.getState());
            assertEquals("No license for you.", result.getMessage());
            // The failing check is delivered to the callback exactly once.
            assertEquals(List.of(result), callbacks);
            JSONObject request = (JSONObject) new JSONParser().parse(requests.get(0));
            assertEquals("talvatra", request.get("product"));
            assertEquals("1.0", request.get("version"));
            // The request holds one entry per machine id of this computer.
            assertEquals(manager.getMachineIds().size(), ((List) request.get("machineIds")).size());

            server.stop(0);
            // With the server stopped, the check fails to connect and reports that with a fixed
            // prefix.
            ActivationResult unreachable = manager.createCheckResult(state);
            assertEquals(LicenseState.error, unreachable.getState());
            assertTrue(unreachable.getMessage().startsWith("The license server could not be reached: "), unreachable.getMessage());
        } finally {
            System.clearProperty("licenseServerUrl");
            server.stop(0);
        }
    }

    @Test
    void keysThatDoNotVerifyAreRefusedAndNothingIsWritten() throws Exception {
        LicenseManager manager = createManager();
        String forgedKey = forged(LicenseType.professional, null, null).getKey();

        assertEquals(LicenseState.error, manager.activate(null, "not a key"));
        assertEquals(LicenseState.error, manager.activate("text", forgedKey));
        // Neither failed activation left a file in the directory.
        assertEquals(0, fileCount());

        assertThrows(LicenseFormatException.class, () -> manager.verifyLicense("not a key"));
        assertThrows(LicenseFormatException.class, () -> manager.verifyLicense("YWJj.!!"));
        assertTrue(assertThrows(LicenseFormatException.class, () -> manager.verifyLicense(forgedKey)).getMessage().contains("signature"));
        // The machine restriction "umi:other" is reported even though the signature also fails, so
        // the restriction is checked before the signature.
        assertTrue(assertThrows(LicenseFormatException.class,
                () -> manager.verifyLicense(forged(LicenseType.professional, null, "umi:other").getKey())).getMessage().contains("another machine"));
    }

    @Test
    void installLicenseOfForgedFileKeepsLicenseAndBackups() throws Exception {
        Path license = dir.resolve("license");
        Files.writeString(license, "old");
        Files.writeString(dir.resolve("license-replaced-1"), "backup");
        LicenseManager manager = createManager();
        License forged = forged(LicenseType.professional, null, null);
        LicenseFile file = new LicenseFile(forged, (forged.getKey() + "\n").getBytes(StandardCharsets.UTF_8));

        assertThrows(LicenseException.class, () -> manager.installLicense(file));
        assertThrows(LicenseException.class, () -> manager.applyLicense(file));
        assertEquals("old", Files.readString(license));
        assertEquals("backup", Files.readString(dir.resolve("license-replaced-1")));
        // The existing license and its backup are unchanged and no new file appeared.
        assertEquals(2, fileCount());

        // Forged files in place still read as unlicensed, though they load.
        Files.write(license, file.getData());
        // A copy also goes to license.fallback, next to the main file.
        Files.write(dir.resolve("license.fallback"), file.getData());
        assertEquals(LicenseState.unlicensed, manager.readStatus());
        // The forged file is still found and its text returned, though it does not count as a
        // license.
        assertNotNull(manager.findLicenseFile(true));
        assertEquals(forged.getKey() + "\n", manager.getLicenseText());
    }

    @Test
    void installEvaluationThatDoesNotVerifyWritesItRemovesEmptyLicenseAndThrows() throws Exception {
        Files.createFile(dir.resolve("license"));
        LicenseManager manager = createManager();
        // The evaluation payload is the product, the first machine id and the current time, one
        // per line.
        String payload = "talvatra\n" + manager.getMachineIds().get(0) + "\n" + System.currentTimeMillis();
        byte[] content = LicenseCodec.encode(payload.getBytes(StandardCharsets.UTF_8), new byte[64]).getBytes(StandardCharsets.UTF_8);
        EvaluationData data = new EvaluationData() {
            public Date getTimestamp() {
                return new Date();
            }

            public byte[] getContent() {
                return content;
            }
        };

        // The evaluation file is written and the empty license file removed before verification
        // fails, and no evaluation is kept in memory.
        assertThrows(LicenseException.class, () -> manager.installEvaluation(data));
        assertArrayEquals(content, Files.readAllBytes(dir.resolve("evaluation")));
        assertFalse(Files.exists(dir.resolve("license")));
        assertNull(manager.getEvaluation());
    }

    @Test
    void machineIdOnLinux() throws Exception {
        // Runs only off Windows and Mac, where the id is read from a machine-id file.
        assumeFalse(OsType.isWindows() || OsType.isMac());
        Path file = Paths.get("/var/lib/dbus/machine-id");
        // The dbus file is used when it has at least 12 bytes, otherwise /etc/machine-id.
        byte[] bytes = Files.readAllBytes(Files.size(file) >= 12 ? file : Paths.get("/etc/machine-id"));

        MachineId machineId = MachineId.create();
        assertEquals(1, machineId.getMachineIds().size());
        MachineIdEntry entry = (MachineIdEntry) machineId.getMachineIds().get(0);
        assertEquals("umi", entry.source);
        assertEquals(MachineId.hashMachineId(bytes, 12), entry.id);
        // No fallback id is created when the machine id file is readable.
        assertNull(machineId.getFallback());

        // The hash is deterministic and differs for inputs differing in one byte.
        assertEquals(MachineId.hashMachineId("abc".getBytes(), 12), MachineId.hashMachineId("abc".getBytes(), 12));
        assertNotEquals(MachineId.hashMachineId("abc".getBytes(), 12), MachineId.hashMachineId("abd".getBytes(), 12));
    }
}
