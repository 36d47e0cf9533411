/*
 * Static integer range checks, for example isBetween(1, 3, 3) returns true.
 */
package talvatra;

final class NumberUtils {
    private NumberUtils() {
    }

    // Both bounds are included.
    static boolean isBetween(int min, int value, int max) {
        return min <= value && value <= max;
    }
}
