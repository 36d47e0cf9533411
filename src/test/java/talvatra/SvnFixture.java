package talvatra;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.internal.io.fs.FSRepositoryFactory;
import org.tmatesoft.svn.core.internal.wc.SVNFileUtil;
import org.tmatesoft.svn.core.io.SVNRepositoryFactory;
import org.tmatesoft.svn.core.wc.SVNClientManager;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * A file:// repository whose revision properties may change, and a working copy of it.
 */
public final class SvnFixture {
    public final SVNURL root;

    public final File workingCopy;

    private final SVNClientManager client;

    public SvnFixture(Path dir) throws SVNException, IOException {
        FSRepositoryFactory.setup();
        // Commits here need not wait for the next second
        SVNFileUtil.setSleepForTimestamp(false);
        root = SVNRepositoryFactory.createLocalRepository(dir.resolve("repo").toFile(), true, false);
        Path hook = dir.resolve("repo/hooks/pre-revprop-change");
        // A pre-revprop-change hook that exits 0 allows every revision property change; it is
        // marked executable so it can be run.
        Files.writeString(hook, "#!/bin/sh\nexit 0\n");
        hook.toFile().setExecutable(true);
        workingCopy = dir.resolve("wc").toFile();
        client = SVNClientManager.newInstance();
        client.getUpdateClient().doCheckout(root, workingCopy, SVNRevision.HEAD, SVNRevision.HEAD, SVNDepth.INFINITY, false);
    }

    public File file(String path) {
        return new File(workingCopy, path);
    }

    /**
     * Writes the file, adding it and its folders when new, and commits; gives the new revision.
     */
    public long commit(String path, String content) throws SVNException, IOException {
        File file = file(path);
        // Taken before writing, because after the write the file always exists.
        boolean added = !file.exists();
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), content);
        if (added) {
            // Adds the file alone (depth EMPTY), adding any unversioned parent folders as well.
            client.getWCClient().doAdd(file, true, false, true, SVNDepth.EMPTY, false, true);
        }
        // The message is "change " plus the path; LogActionsTest finds it in diff headers.
        return commitAll("change " + path);
    }

    public long commitAll(String message) throws SVNException {
        // Commits every pending change in the working copy, including adds, copies and deletes
        // that tests scheduled through client.
        return client.getCommitClient().doCommit(new File[]{workingCopy}, false, message, null, null, false, false, SVNDepth.INFINITY).getNewRevision();
    }

    public SVNClientManager client() {
        return client;
    }

    public SvnEnvironment environment() {
        // Gives a new SvnEnvironment for the same repository on each call.
        return new SvnEnvironment(root);
    }
}
