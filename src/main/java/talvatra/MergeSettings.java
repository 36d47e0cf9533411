package talvatra;

import java.util.EnumSet;

import org.apache.subversion.javahl.types.DiffOptions;

/**
 * Keeps the diff options of the last merge for the next one.
 */
public final class MergeSettings
{
  private DiffSelection diffSelection = new DiffSelection(EnumSet.noneOf(DiffOptions.Flag.class));

  public synchronized DiffSelection getDiffSelection()
  {
    return diffSelection;
  }

  public synchronized void setDiffSelection(final DiffSelection selection)
  {
    diffSelection = selection;
  }
}
