package talvatra;

/**
 * What runs a command; the handler registry stores one per command id.
 */
public interface CommandHandler {
}
