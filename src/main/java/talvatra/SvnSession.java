/*
 * Pairs a repository root with the SVNKit client manager one job works through, turning Subversion
 * errors into WrappedException. The session owns that manager: close disposes it, so
 * getClientManager and openRepository belong before close, and try-with-resources gives that
 * order.
 */
package talvatra;

import org.jetbrains.annotations.NotNull;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.SVNClientManager;

/**
 * The open connection of one job; Subversion errors leave it as WrappedException.
 */
public final class SvnSession implements AutoCloseable {
    private final SVNURL repositoryRoot;

    private final SVNClientManager clientManager;

    SvnSession(@NotNull SVNURL repositoryRoot, @NotNull SVNClientManager clientManager) {
        this.repositoryRoot = repositoryRoot;
        this.clientManager = clientManager;
    }

    @NotNull
    public SVNURL getRepositoryRoot() {
        return repositoryRoot;
    }

    @NotNull
    public SVNClientManager getClientManager() {
        return clientManager;
    }

    @NotNull
    public SvnRepository openRepository(@NotNull SVNURL url, @NotNull MessageCollector collector) {
        try {
            // True lets the manager reuse a repository object it already holds for the URL.
            return new SvnRepository(clientManager.createRepository(url, true));
        } catch (SVNException e) {
            throw new WrappedException(e);
        }
    }

    @Override
    public void close() {
        clientManager.dispose();
    }
}
