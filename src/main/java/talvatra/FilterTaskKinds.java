package talvatra;

/**
 * The filter tasks take the same kinds as the filter options.
 */
public final class FilterTaskKinds extends FilterKinds {
}
