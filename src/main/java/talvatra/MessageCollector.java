package talvatra;

/**
 * Gathers the messages of one job run.
 */
public final class MessageCollector {
}
