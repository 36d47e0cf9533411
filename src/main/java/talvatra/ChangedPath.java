package talvatra;

import org.jetbrains.annotations.Nullable;

/**
 * A path that a revision changed, with the kind of change ('A', 'M', 'D', 'R') and where it was
 * copied from, if it was.
 */
public final class ChangedPath
{
  private final SvnPath path;

  private final char type;

  @Nullable
  private final SvnPath copyPath;

  private final long copyRevision;

  ChangedPath(final SvnPath path, final char type, final @Nullable SvnPath copyPath, final long copyRevision)
  {
    this.path = path;
    this.type = type;
    this.copyPath = copyPath;
    this.copyRevision = copyRevision;
  }

  public SvnPath getPath()
  {
    return path;
  }

  public char getType()
  {
    return type;
  }

  @Nullable
  public SvnPath getCopyPath()
  {
    return copyPath;
  }

  public long getCopyRevision()
  {
    return copyRevision;
  }
}
