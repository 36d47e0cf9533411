/*
 * Wraps one java.util.logging Logger. Debug calls map to FINE, info to INFO and every error form
 * to SEVERE. The constructor is package-private, so other packages get a channel through
 * LogFactory.
 */
package talvatra;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A named log on java.util.logging; debug is written at FINE.
 */
public final class LogChannel {
    private final Logger logger;

    LogChannel(Logger logger) {
        this.logger = logger;
    }

    public boolean isDebugEnabled() {
        return logger.isLoggable(Level.FINE);
    }

    public void debug(String message) {
        logger.fine(message);
    }

    public void debug(String message, Throwable t) {
        logger.log(Level.FINE, message, t);
    }

    public void info(String message) {
        logger.info(message);
    }

    public void error(String message) {
        logger.severe(message);
    }

    public void error(String message, Throwable t) {
        logger.log(Level.SEVERE, message, t);
    }

    public void error(Throwable t) {
        // The throwable's own message becomes the log text, so the text is null when the throwable
        // carries no message.
        logger.log(Level.SEVERE, t.getMessage(), t);
    }
}
