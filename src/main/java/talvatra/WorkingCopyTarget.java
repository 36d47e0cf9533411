package talvatra;

import java.io.File;

/**
 * A working copy that a merge changes, and the window it is shown in.
 */
public interface WorkingCopyTarget
{
  File getWorkingCopy();

  AppFrame getOwner();
}
