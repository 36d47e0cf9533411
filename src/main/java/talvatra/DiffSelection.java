/*
 * Keeps its own copy of a set of diff flags, so later changes to the caller's set do not reach it.
 */
package talvatra;

import java.util.EnumSet;

import org.apache.subversion.javahl.types.DiffOptions;

/**
 * The diff options chosen in a DiffOptionsPanel.
 */
public final class DiffSelection
{
  private final EnumSet<DiffOptions.Flag> flags;

  public DiffSelection(final EnumSet<DiffOptions.Flag> _flags)
  {
    // copyOf given an EnumSet also accepts an empty set.
    flags = EnumSet.copyOf(_flags);
  }

  public boolean contains(final DiffOptions.Flag flag)
  {
    return flags.contains(flag);
  }

  public DiffOptions toDiffOptions()
  {
    return new DiffOptions(flags.toArray(new DiffOptions.Flag[0]));
  }
}
