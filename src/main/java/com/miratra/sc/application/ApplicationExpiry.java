package com.miratra.sc.application;

/**
 * The time in ms after which the application no longer runs; 0 while none is set.
 */
public final class ApplicationExpiry {
    private static volatile long expiryTime;

    private ApplicationExpiry() {
    }

    public static void setExpiryTime(long time) {
        expiryTime = time;
    }
}
