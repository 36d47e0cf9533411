/*
 * Makes a new LogChannel around the java.util.logging Logger of the given name.
 */
package talvatra;

import java.util.logging.Logger;

public final class LogFactory {
    private LogFactory() {
    }

    public static LogChannel getLogger(String name) {
        return new LogChannel(Logger.getLogger(name));
    }
}
