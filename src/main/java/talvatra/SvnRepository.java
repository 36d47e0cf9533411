package talvatra;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNLogEntry;
import org.tmatesoft.svn.core.SVNPropertyValue;
import org.tmatesoft.svn.core.io.SVNRepository;

public final class SvnRepository {
    private final SVNRepository repository;

    SvnRepository(SVNRepository repository) {
        this.repository = repository;
    }

    /**
     * The property changes whatever it holds; the old value is not compared.
     */
    public void setRevisionProperty(long revision, String name, @Nullable byte[] oldValue, byte[] value) {
        try {
            repository.setRevisionPropertyValue(revision, name, SVNPropertyValue.create(name, value));
        } catch (SVNException e) {
            throw new WrappedException(e);
        }
    }

    /**
     * The log of the repository's path from start to end (-1 for the head), with changed paths.
     */
    public List<SVNLogEntry> log(long start, long end) {
        List<SVNLogEntry> entries = new ArrayList<>();
        try {
            repository.log(new String[]{""}, start, end, true, false, entries::add);
        } catch (SVNException e) {
            throw new WrappedException(e);
        }
        return entries;
    }
}
