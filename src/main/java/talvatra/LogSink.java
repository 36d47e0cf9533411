package talvatra;

/**
 * Where the license manager's owner collects its log.
 */
public interface LogSink
{
}
