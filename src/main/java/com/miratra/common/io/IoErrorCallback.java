package com.miratra.common.io;

import java.io.IOException;
import java.nio.file.Path;

/**
 * Hears the I/O errors met while walking paths.
 */
public abstract class IoErrorCallback {
    protected abstract void onError(IOException e, Path path);
}
