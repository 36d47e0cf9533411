package talvatra;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * A working copy: its directory and the repository path it is checked out from.
 */
public final class WorkingCopyRoot
{
  private final File directory;

  private final SvnPath path;

  public WorkingCopyRoot(final @NotNull File directory, final @NotNull SvnPath path)
  {
    this.directory = directory;
    this.path = path;
  }

  public File getDirectory()
  {
    return directory;
  }

  public SvnPath getPath()
  {
    return path;
  }
}
