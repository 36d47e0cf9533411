package com.miratra.common.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jetbrains.annotations.Nullable;

public final class IoUtil {
    private IoUtil() {
    }

    /**
     * Copies until the end of the input; neither stream is closed.
     */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        return in.transferTo(out);
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    /**
     * Throws for an HTTP error status, so that the caller reads the error stream instead.
     */
    public static InputStream getInputStream(HttpURLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    /**
     * Creates a new empty file named prefix, a unique part and the suffix in the directory.
     */
    public static Path createUniqueFile(String prefix, @Nullable String suffix, Path directory) throws IOException {
        return Files.createTempFile(directory, prefix, suffix != null ? suffix : "");
    }
}
