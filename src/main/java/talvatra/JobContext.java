package talvatra;

/**
 * The run of one job, handed on to what the job calls.
 */
public final class JobContext {
}
