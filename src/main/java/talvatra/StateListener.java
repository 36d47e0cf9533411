package talvatra;

/**
 * Kept by the license manager for whoever follows the license state.
 */
public interface StateListener
{
}
