/*
 * Tests changing the message of a committed revision, through the dialog action and through the
 * change job, checking the repository's svn:log property, the in-memory LogCache and a listener
 * that records revision numbers in heard. setUp creates a fresh repository with two commits of
 * a.txt, revisions 1 and 2, and a frame. A test must call readLog for a path before opening the
 * dialog, because openDialog builds its selection from a record already in the cache. closeWindows
 * disposes the frame's shell after each test.
 */
package talvatra;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.tmatesoft.svn.core.SVNPropertyValue;
import org.tmatesoft.svn.core.io.ISVNEditor;
import org.tmatesoft.svn.core.io.SVNRepository;

import static org.junit.jupiter.api.Assertions.*;

class CommitMessageTest {
    static final SvnPath ROOT = new SvnPath("/");

    /**
     * The edit dialog and the too-long warning share this title, so tests find either window by
     * it.
     */
    static final String TITLE = "Change Commit Message";

    @TempDir
    Path dir;

    SvnFixture fx;

    SVNRepository repository;

    AppFrame frame;

    LogCache cache = new LogCache();

    /**
     * Revisions reported to the change listener, in call order.
     */
    List<Long> heard = new ArrayList<>();

    @AfterEach
    void closeWindows() {
        frame.getShell().dispose();
    }

    @BeforeEach
    void setUp() throws Exception {
        fx = new SvnFixture(dir);
        repository = fx.client().createRepository(fx.root, true);
        frame = new AppFrame(Ui.display(), "Log");
        fx.commit("a.txt", "one\n");
        fx.commit("a.txt", "two\n");
    }

    void readLog() {
        readLog(ROOT);
    }

    void readLog(SvnPath path) {
        try (SvnSession session = fx.environment().openSession()) {
            // Rebuilds the cached log of path starting at revision 1, so later getRecord calls for
            // that path find their records.
            LogCacheRebuilder.rebuild(new PathRevision(path, 1), session, new JobContext(), new MessageCollector(), cache, null, frame);
        }
    }

    String svnLog(long revision) throws Exception {
        return repository.getRevisionPropertyValue(revision, "svn:log").getString();
    }

    void change(long revision, String message) {
        // The job queue runs on the calling thread, so the repository, cache and heard are all
        // updated when change returns.
        new JobQueue(Runnable::run).submit(new CommitMessageChangeJob(fx.environment(), frame, new PathRevision(new SvnPath("/a.txt"), revision), message, (r, c, m) -> heard.add(r), cache));
    }

    Shell openDialog(long revision) {
        return openDialog(ROOT, revision);
    }

    Shell openDialog(SvnPath path, long revision) {
        // A selection holding one entry, built from the cached record of that revision.
        LogSelection selection = new LogSelection(fx.root, new LogContext(new CompareOptions(false, false), new Settings(), path, new HistoryCache()),
                null, List.of(new LogEntry(path, cache.getRecord(path, revision))));
        new ChangeCommitMessageAction(selection, (r, c, m) -> heard.add(r), cache, new CommitMessageEditorFactory(), new Settings(), new JobQueue(Runnable::run), frame).run();
        return Ui.findShell(TITLE);
    }

    @Test
    void changeThroughAction() throws Exception {
        readLog();
        Shell dialog = openDialog(1);
        Text editor = Ui.find(dialog, Text.class, null);
        // The fixture's commit message for a.txt is "change a.txt", and the dialog shows it
        // prefilled.
        assertEquals("change a.txt", editor.getText());
        editor.setText("better message");
        Ui.click(dialog, "OK");
        assertEquals("better message", svnLog(1));
        assertEquals("better message", cache.getRecord(ROOT, 1).getMessage());
        // The listener is notified once, with revision 1.
        assertEquals(List.of(1L), heard);
    }

    @Test
    void changeInLogOfAnotherPath() throws Exception {
        SvnPath trunk = new SvnPath("/trunk");
        fx.commit("trunk/a.txt", "one\n");
        Files.writeString(fx.file("trunk/a.txt").toPath(), "two\n");
        // Revisions 1 and 2 come from setUp and 3 from the trunk commit, so this commit is
        // revision 4; the edit of trunk/a.txt left before it is what puts revision 4 in the log of
        // /trunk.
        assertEquals(4, fx.commit("branches/x.txt", "x\n"));
        readLog(trunk);
        // The first changed path of r4 is /branches, outside the cached log of /trunk
        Shell dialog = openDialog(trunk, 4);
        Ui.find(dialog, Text.class, null).setText("branched");
        Ui.click(dialog, "OK");
        assertEquals("branched", svnLog(4));
        assertEquals("branched", cache.getRecord(trunk, 4).getMessage());

        // Every cached log that holds the revision is read again
        readLog(ROOT);
        change(4, "again");
        assertEquals("again", cache.getRecord(trunk, 4).getMessage());
        assertEquals("again", cache.getRecord(ROOT, 4).getMessage());
        // One notification comes from the dialog and one from the job, each for revision 4.
        assertEquals(List.of(4L, 4L), heard);
    }

    @Test
    void messageRules() throws Exception {
        readLog();
        // Pressing OK with the text unchanged writes nothing and notifies no one.
        Ui.click(openDialog(2), "OK");
        assertEquals("change a.txt", svnLog(2));
        assertTrue(heard.isEmpty());

        // CRLF line ends are stored as LF, both in the repository and in the cache.
        change(2, "first\r\nsecond");
        assertEquals("first\nsecond", svnLog(2));
        assertEquals("first\nsecond", cache.getRecord(ROOT, 2).getMessage());

        // Each "a long line\n" has 12 characters, so MAX_MESSAGE_LENGTH / 10 copies give about 1.2
        // times the maximum length and the rebuilt record is marked truncated.
        repository.setRevisionPropertyValue(2, "svn:log", SVNPropertyValue.create("a long line\n".repeat(LogCacheRebuilder.MAX_MESSAGE_LENGTH / 10)));
        readLog();
        assertTrue(cache.getRecord(ROOT, 2).isMessageTruncated());
        openDialog(2);
        // The warning opens as a second window with the same title, without an editor
        Ui.waitUntil(() -> {
            // The warning is a child shell of the frame, so only those shells are searched.
            for (Shell shell : frame.getShell().getShells()) {
                if (shell.isVisible() && TITLE.equals(shell.getText()) && Ui.find(shell, Text.class, null) == null) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    void rebuildQuestion() throws Exception {
        // Each pass commits a revision that changes nothing; with the two setUp revisions this
        // brings head to 103.
        for (int i = 0; i < 101; i++) {
            ISVNEditor editor = repository.getCommitEditor("empty", null);
            editor.openRoot(-1);
            editor.closeDir();
            editor.closeEdit();
        }
        readLog();
        // Confirms the cache has read up to revision 103 before any message is changed.
        assertEquals(103, cache.openInterrogator(ROOT, ROOT, null, frame, true, true, true).getCachedHeadRevision(ROOT, null));
        // Revision 3 is not far enough behind to ask
        change(3, "three");
        assertEquals("three", cache.getRecord(ROOT, 3).getMessage());
        // Revision 2 is 101 revisions behind head, far enough for the rebuild question; Cancel is
        // queued before the change so the question is answered when it opens.
        Ui.clickLater("Rebuild Log Cache", "Cancel");
        change(2, "new");
        assertEquals("new", svnLog(2));
        // Declining the rebuild leaves the old message in the cache although the repository
        // already holds the new one.
        assertEquals("change a.txt", cache.getRecord(ROOT, 2).getMessage());
        // The listener is still notified for revision 2 even though the cache was not updated.
        assertEquals(List.of(3L, 2L), heard);
    }
}
