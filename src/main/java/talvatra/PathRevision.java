/*
 * A value pairing a repository path with a revision number. Equality and hashCode both use the two
 * fields, so it can serve as a map or set key, and toString prints the path followed by @ and the
 * revision, so revision 42 ends in @42.
 */
package talvatra;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class PathRevision {
    private final SvnPath path;

    private final long revision;

    public PathRevision(@NotNull SvnPath path, long revision) {
        this.path = path;
        this.revision = revision;
    }

    @NotNull
    public SvnPath getPath() {
        return path;
    }

    public long getRevision() {
        return revision;
    }

    @Override
    public boolean equals(Object o) {
        // The path is compared with equals and the revision with ==, and a null argument fails
        // instanceof and gives false.
        return o instanceof PathRevision && ((PathRevision) o).path.equals(path) && ((PathRevision) o).revision == revision;
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, revision);
    }

    @Override
    public String toString() {
        return path + "@" + revision;
    }
}
