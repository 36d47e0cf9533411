/*
 * An OutputStream that drops every byte, and the private constructor makes INSTANCE its only
 * instance.
 */
package com.miratra.q.io;

import java.io.OutputStream;

/**
 * Discards everything written to it.
 */
public final class NullOutputStream extends OutputStream {
    public static final NullOutputStream INSTANCE = new NullOutputStream();

    private NullOutputStream() {
    }

    @Override
    public void write(int b) {
    }

    /**
     * Overridden so that bulk writes are dropped at once rather than passed byte by byte through
     * write(int).
     */
    @Override
    public void write(byte[] b, int off, int len) {
    }
}
