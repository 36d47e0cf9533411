/*
 * Static helpers over java.nio.file.Files; the private constructor prevents instances.
 */
package com.miratra.common.io;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public final class FileUtil {
    private FileUtil() {
    }

    public static void createDirectories(Path directory) throws IOException {
        Files.createDirectories(directory);
    }

    public static void delete(Path path) throws IOException {
        // A missing path is not an error.
        Files.deleteIfExists(path);
    }

    public static void move(Path source, Path target) throws IOException {
        // REPLACE_EXISTING overwrites a file already at target instead of throwing
        // FileAlreadyExistsException.
        Files.move(source, target, StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Gives 0 for a file whose time cannot be read.
     */
    public static long lastModified(Path path) {
        try {
            return Files.getLastModifiedTime(path).toMillis();
        } catch (IOException e) {
            // 0 is the epoch, so an unreadable file compares as older than any file whose time can
            // be read.
            return 0;
        }
    }
}
