package com.miratra.sc.application.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The kind of machine the application runs on.
 */
public enum ScVmType {
    physical,
    virtual,
    container;

    public static ScVmType detect() {
        if (Files.exists(Paths.get("/.dockerenv")) || Files.exists(Paths.get("/run/.containerenv")))
            return container;
        try {
            // Linux shows the "hypervisor" CPU flag inside a virtual machine.
            for (String line : Files.readAllLines(Paths.get("/proc/cpuinfo"))) {
                if (line.startsWith("flags") && line.contains(" hypervisor"))
                    return virtual;
            }
        } catch (IOException e) {
            // no /proc/cpuinfo outside Linux
        }
        return physical;
    }
}
