package talvatra;

/**
 * What a diff compares: the left side, shown as old, with the right side.
 */
record DiffRange(PathRevision left, PathRevision right)
{
}
