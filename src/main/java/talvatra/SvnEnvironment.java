/*
 * Holds a repository root URL and opens sessions against it. Loading the class registers SVNKit's
 * file, WebDAV and svn-protocol repository factories; each openSession call gives a new SvnSession
 * its own client manager, which that session disposes on close.
 */
package talvatra;

import org.jetbrains.annotations.NotNull;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.internal.io.dav.DAVRepositoryFactory;
import org.tmatesoft.svn.core.internal.io.fs.FSRepositoryFactory;
import org.tmatesoft.svn.core.internal.io.svn.SVNRepositoryFactoryImpl;
import org.tmatesoft.svn.core.wc.SVNClientManager;
import org.tmatesoft.svn.core.wc.SVNWCUtil;

/**
 * What a job needs to reach one repository: its root URL and the user's Subversion configuration.
 */
public class SvnEnvironment {
    static {
        FSRepositoryFactory.setup();
        DAVRepositoryFactory.setup();
        SVNRepositoryFactoryImpl.setup();
    }

    private final SVNURL repositoryRoot;

    public SvnEnvironment(@NotNull SVNURL repositoryRoot) {
        this.repositoryRoot = repositoryRoot;
    }

    @NotNull
    public SVNURL getRepositoryRoot() {
        return repositoryRoot;
    }

    @NotNull
    public SvnSession openSession() {
        // True makes the default options read-only, so the configuration is read but not written.
        return new SvnSession(repositoryRoot, SVNClientManager.newInstance(SVNWCUtil.createDefaultOptions(true),
                SVNWCUtil.createDefaultAuthenticationManager()));
    }
}
