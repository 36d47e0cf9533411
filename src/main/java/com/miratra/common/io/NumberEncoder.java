/*
 * Holds a BigInteger and writes it in base 36 with the digits 0-9 then a-z. For example, 35
 * becomes "z" and 36 becomes "10".
 */
package com.miratra.common.io;

import java.math.BigInteger;

/**
 * A non-negative number written as text in base 36.
 */
public final class NumberEncoder {
    private final BigInteger number;

    private NumberEncoder(BigInteger number) {
        this.number = number;
    }

    public static NumberEncoder encode(BigInteger number) {
        return new NumberEncoder(number);
    }

    public String asText() {
        return number.toString(36);
    }
}
