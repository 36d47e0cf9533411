package talvatra;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Where the paths of one revision were copied from: a path below a copied directory comes from the
 * same place below the directory's source.
 */
final class CopyHistory
{
  private final RevisionInfo record;

  CopyHistory(final @NotNull RevisionInfo record)
  {
    this.record = record;
  }

  @Nullable
  SvnPath getCopySource(final @NotNull SvnPath path)
  {
    final ChangedPath copy = findCopy(path);
    return copy == null ? null : new SvnPath(copy.getCopyPath().getPath()
                                             + path.getPath().substring(copy.getPath().getPath().length()));
  }

  /**
   * Returns -1 if the path was not copied.
   */
  long getCopySourceRevision(final @NotNull SvnPath path)
  {
    final ChangedPath copy = findCopy(path);
    return copy == null ? -1 : copy.getCopyRevision();
  }

  // The deepest copied path that holds the path
  @Nullable
  private ChangedPath findCopy(final SvnPath path)
  {
    ChangedPath found = null;
    for (ChangedPath changed : record.getChangedPaths())
    {
      if (changed.getCopyPath() != null && changed.getPath().contains(path)
          && (found == null || found.getPath().contains(changed.getPath())))
        found = changed;
    }
    return found;
  }
}
