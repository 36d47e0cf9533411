/*
 * Wraps one path and reads the whole file into memory with Files.readAllBytes each time readAll is
 * called.
 */
package com.miratra.common.io;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * A file to be read.
 */
public final class FileInput {
    private final Path path;

    public FileInput(Path path) {
        this.path = path;
    }

    public byte[] readAll() throws IOException {
        return Files.readAllBytes(path);
    }
}
