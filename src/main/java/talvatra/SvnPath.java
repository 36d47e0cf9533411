package talvatra;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A path inside a repository, such as "/trunk/a.txt"; the root is "/".
 */
public final class SvnPath {
    private final String path;

    public SvnPath(@NotNull String path) {
        String trimmed = path.replaceAll("/+$", "");
        this.path = trimmed.startsWith("/") ? trimmed : "/" + trimmed;
    }

    @NotNull
    public String getPath() {
        return path;
    }

    @NotNull
    public String toDisplayString() {
        return path;
    }

    /**
     * Whether the other path is this one or lies below it.
     */
    public boolean contains(@NotNull SvnPath other) {
        return other.path.equals(path) || other.path.startsWith(path.endsWith("/") ? path : path + "/");
    }

    /**
     * The deepest path that holds both; two paths of one repository always have the root.
     */
    @Nullable
    public static SvnPath getCommonAncestor(@NotNull SvnPath first, @NotNull SvnPath second) {
        String[] a = first.path.split("/");
        String[] b = second.path.split("/");
        StringBuilder common = new StringBuilder();
        for (int i = 1; i < Math.min(a.length, b.length) && a[i].equals(b[i]); i++) {
            common.append('/').append(a[i]);
        }
        return new SvnPath(common.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SvnPath && ((SvnPath) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path);
    }

    @Override
    public String toString() {
        return path;
    }
}
