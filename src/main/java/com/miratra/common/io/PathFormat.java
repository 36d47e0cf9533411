/*
 * Returns the absolute form of a path, with . and .. segments removed, for display.
 */
package com.miratra.common.io;

import java.nio.file.Path;

public final class PathFormat {
    private PathFormat() {
    }

    public static String toDisplayString(Path path) {
        return path.toAbsolutePath().normalize().toString();
    }
}
