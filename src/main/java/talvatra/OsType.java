package talvatra;

/**
 * The operating system, read from os.name on each call.
 */
public final class OsType {
    private OsType() {
    }

    public static boolean isMac() {
        return osName().startsWith("mac");
    }

    public static boolean isWindows() {
        return osName().startsWith("windows");
    }

    private static String osName() {
        return System.getProperty("os.name", "").toLowerCase();
    }
}
