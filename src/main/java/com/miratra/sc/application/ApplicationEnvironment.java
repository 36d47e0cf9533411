package com.miratra.sc.application;

import java.nio.file.Path;

import talvatra.Props;

public final class ApplicationEnvironment {
    private ApplicationEnvironment() {
    }

    /**
     * The folder logs in the data directory (property talvatra.dataDir, else ~/.talvatra).
     */
    public static Path getLogDirectory() {
        return Path.of(Props.getString("talvatra.dataDir", Path.of(System.getProperty("user.home"), ".talvatra").toString()))
                .resolve("logs");
    }

    /**
     * Completes the sentence "In this case, ... and restart": how to raise the limit of the heap.
     */
    public static void appendMemoryLimitHint(StringBuilder text) {
        long limit = Runtime.getRuntime().maxMemory() >> 20;
        text.append("increase the memory limit, currently ").append(limit)
                .append(" MB, with the Java option -Xmx (for example -Xmx").append(2 * limit).append("m)");
    }
}
