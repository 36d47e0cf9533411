/*
 * Builds the full URL of a repository path below a session's root.
 */
package talvatra;

import org.jetbrains.annotations.NotNull;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;

public final class SvnUrls {
    private SvnUrls() {
    }

    @NotNull
    public static SVNURL toUrl(@NotNull SvnPath path, @NotNull SvnSession session) {
        try {
            // False means the path is not URI-encoded yet, so "/a b" is appended as "/a%20b".
            return session.getRepositoryRoot().appendPath(path.getPath(), false);
        } catch (SVNException e) {
            throw new WrappedException(e);
        }
    }
}
