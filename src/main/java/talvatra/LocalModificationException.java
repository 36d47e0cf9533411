package talvatra;

import java.io.File;

/**
 * The working copy of a merge has local modifications.
 */
public class LocalModificationException extends RuntimeException
{
  public LocalModificationException(final File modified)
  {
    super(modified + " has local modifications.");
  }
}
