package talvatra;

/**
 * What a job gives back; the jobs here give null and show their results themselves.
 */
public final class JobResult {
}
