/*
 * Tests the garbage collection monitor through what it logs to the "talvatra.gc" logger, which a
 * static handler copies into one shared list. The monitor is installed once per JVM, with a
 * temporary data directory and a registry that remembers the frame listener the monitor adds;
 * closing a registered frame then serves as a frame-removal event. The high-memory test runs
 * HighMemory in a child JVM with a small heap and checks that its printed log lines and dialog
 * texts appear in a fixed order.
 */
package com.miratra.talvatra;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.opentest4j.AssertionFailedError;

import talvatra.AppFrame;
import talvatra.ApplicationContext;
import talvatra.FrameListener;
import talvatra.FrameRegistry;
import talvatra.Gui;
import talvatra.ProductNames;
import talvatra.Ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GarbageCollectionMonitorTest {
    /**
     * Kept in a static field because the logging framework holds loggers weakly, and a collected
     * logger would lose the capturing handler.
     */
    private static final Logger gcLogger = Logger.getLogger("talvatra.gc");
    /**
     * Copy-on-write, since records may arrive on other threads while tests stream the list.
     */
    private static final List<String> messages = new CopyOnWriteArrayList<>();
    private static FrameRegistry registry;
    /**
     * Set when the monitor adds its frame listener; non-null means install has already run.
     */
    private static FrameListener listener;
    private static Path dataDir;

    static {
        capture(messages::add);
    }

    private static void capture(Consumer<String> sink) {
        gcLogger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                sink.accept(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    /**
     * Installs the monitor once, as the main window does, and gives it.
     */
    private static GarbageCollectionMonitor install() throws Exception {
        if (listener == null) {
            dataDir = Files.createTempDirectory("gc-test");
            registry = new FrameRegistry() {
                @Override
                public void addFrameListener(FrameListener frameListener) {
                    listener = frameListener;
                    super.addFrameListener(frameListener);
                }
            };
            String old = System.getProperty("talvatra.dataDir");
            System.setProperty("talvatra.dataDir", dataDir.toString());
            try {
                GarbageCollectionMonitor.install(new ApplicationContext(), new AppFrame(Display.getDefault(), "Main"), registry, Runnable::run);
            } finally {
                // compute removes the key when the old value was null, so an unset property ends
                // unset; setProperty would throw on null.
                System.getProperties().compute("talvatra.dataDir", (key, value) -> old);
            }
        }
        // Takes the last listener the monitor added to be a FrameRemovalListener and returns its
        // monitor.
        return ((FrameRemovalListener) listener).monitor;
    }

    private static void closeFrame() {
        AppFrame frame = new AppFrame(Display.getDefault(), "Closed");
        registry.add(frame);
        frame.open();
        frame.close();
    }

    private static boolean logged(String reasons) {
        // Reasons enter the pattern unescaped; "first, second" matches one collection whose
        // reasons were joined with comma and space.
        return messages.stream().anyMatch(m -> m.matches("Invocation of garbage collector due to \\[" + reasons + "\\] took \\d+ms\\."));
    }

    @Test
    void closedFrameIsCollected() throws Exception {
        install();
        assertTrue(Files.isDirectory(dataDir.resolve("logs")));
        closeFrame();
        Ui.waitUntil(() -> logged("frame-removal"));
    }

    @Test
    void requestsShareACollectionAndUnforcedOnesWaitForDeactivation() throws Exception {
        GarbageCollectionMonitor monitor = install();
        Shell shell = new Shell(Display.getDefault());
        shell.setText("Active");
        shell.open();
        shell.forceActive();
        Ui.waitUntil(() -> Gui.getWindowManager().isApplicationActive());

        // Of these four requests only the two with both flags true are expected to be collected
        // now, together in one run; the other two must appear in no log.
        monitor.requestGarbageCollection(false, "while-active", true);
        monitor.requestGarbageCollection(true, "normal-memory", false);
        monitor.requestGarbageCollection(true, "first", true);
        monitor.requestGarbageCollection(true, "second", true);
        Ui.waitUntil(() -> logged("first, second"));
        assertFalse(messages.stream().anyMatch(m -> m.contains("while-active") || m.contains("normal-memory")));

        // Hiding the focused shell leaves no shell of the application active.
        shell.setVisible(false);
        // Losing focus is expected to bring a collection whose only reason is "deactivation".
        Ui.waitUntil(() -> logged("deactivation"));
        shell.dispose();
    }

    @Test
    void highReadingsCollectUntilTheCountThenWarn() throws Exception {
        File out = Files.createTempFile("gc-high", ".txt").toFile();
        // The class path of the child, also where the test runner loads classes on its own.
        StringJoiner classPath = new StringJoiner(File.pathSeparator);
        for (Class<?> type : List.of(HighMemory.class, GarbageCollectionMonitor.class, Display.class, Assertions.class, AssertionFailedError.class)) {
            classPath.add(Path.of(type.getProtectionDomain().getCodeSource().getLocation().toURI()).toString());
        }
        // The small heap makes the fill reach a high reading; with a report count of 2 the warning
        // dialog follows the second reading.
        ProcessBuilder builder = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Xmx128m", "-Dgc.highMemoryUsageCountToReport=2", "-Dgc.highMemoryUsageCheckInterval=1000",
                "-cp", classPath.toString(), HighMemory.class.getName());
        // No program takes mailto: links there, so the support address is shown.
        builder.environment().put("XDG_DATA_HOME", out.getParent());
        builder.environment().put("XDG_DATA_DIRS", out.getParent());
        Process process = builder.redirectErrorStream(true).redirectOutput(out).start();
        assertTrue(process.waitFor(120, TimeUnit.SECONDS));
        String output = Files.readString(out.toPath());
        // Expected order: frame-removal collection, first high reading, a collection without
        // reasons, second reading, dialog texts, link text, support dialog, then after RESET a new
        // first reading.
        String[] expected = {"due to [frame-removal]", "High memory usage detected (1/2)", "due to []",
                "High memory usage detected (2/2)", "is close to the configured memory limit.\n\n"
                + "If you are working with huge repositories, this may be OK. In this case, increase the memory limit",
                "and restart TalvaTra for better performance.\n\nIf you feel", "Please let us know about it.",
                "LINK Report to Support", "SUPPORT", ProductNames.getSupportContact(), "RESET",
                "High memory usage detected (1/2)", "DONE"};
        int at = 0;
        for (String part : expected) {
            // Searches from where the previous part began, so the parts must occur in this order,
            // though one may start where the last did.
            at = output.indexOf(part, at);
            assertTrue(at >= 0, part + " missing in order in:\n" + output);
        }
        // The child calls System.exit(0) after printing DONE; the output is shown on failure.
        assertEquals(0, process.exitValue(), output);
    }

    /**
     * Runs in a JVM with a small heap that is filled beyond 70%, so the memory timer reads high.
     */
    static class HighMemory {
        public static void main(String[] args) throws Exception {
            install();
            // From here each gc log message is also printed, so the parent can read it from the
            // output.
            capture(System.out::println);
            List<byte[]> filler = new ArrayList<>();
            // Holds three quarters of the maximum heap in 64 KiB arrays: with 128 MB that is about
            // 1,536 arrays, or 96 MB.
            fill(filler);
            closeFrame();

            Shell dialog = Ui.findShell("High memory usage");
            print("TEXT", dialog);
            Link link = Ui.find(dialog, Link.class, null);
            System.out.println("LINK " + link.getText().replaceAll("</?a>", ""));
            link.notifyListeners(SWT.Selection, null);
            print("SUPPORT", Ui.findShell("Contact Support"));

            // A normal reading resets the count, so the next high reading is the first again.
            filler.clear();
            System.gc();
            long end = System.currentTimeMillis() + 2_500;
            // Gives the memory check time to take a normal reading on the freed heap.
            Ui.waitUntil(() -> System.currentTimeMillis() > end);
            System.out.println("RESET");
            // Counted before refilling, so only a first reading after the reset ends the wait
            // below.
            int seen = (int) messages.stream().filter(m -> m.contains("(1/2)")).count();
            fill(filler);
            Ui.waitUntil(() -> messages.stream().filter(m -> m.contains("(1/2)")).count() > seen);
            System.out.println("DONE");
            System.exit(0);
        }

        private static void fill(List<byte[]> filler) {
            for (long held = 0; held < Runtime.getRuntime().maxMemory() * 3 / 4; held += 1 << 16) {
                filler.add(new byte[1 << 16]);
            }
        }

        private static void print(String prefix, Shell shell) {
            for (Control control : shell.getChildren()) {
                if (control instanceof Label) {
                    System.out.println(prefix + " " + ((Label) control).getText());
                }
            }
        }
    }
}
