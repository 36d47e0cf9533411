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
     * The old value is what the caller last read; null changes the property whatever it holds.
     */
    public void setRevisionProperty(long revision, String name, @Nullable byte[] oldValue, byte[] value) {
        try {
            if (oldValue != null && !SVNPropertyValue.create(name, oldValue).equals(repository.getRevisionPropertyValue(revision, name))) {
                throw new WrappedException(new IllegalStateException(name + " of revision " + revision + " has changed meanwhile."));
            }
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
