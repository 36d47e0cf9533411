/*
 * Tests the log's compare, toggle and update-to-revision actions against a real file repository
 * made by SvnFixture. setUp builds six revisions. Revisions 1 and 2 add and change trunk/a.txt,
 * and revision 3 copies it to trunk/b.txt with an extra line. Revision 4 changes a.txt, revision 5
 * copies trunk to /branch in the repository, and revision 6 deletes b.txt. It then fills LogCache
 * from revision 0 of the root, so entry() can pair a path with a cached revision record. Compare
 * results are read from windows found by title, which are closed after reading.
 */
package talvatra;

import java.nio.charset.StandardCharsets;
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
import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.wc.SVNCopySource;
import org.tmatesoft.svn.core.wc.SVNRevision;

import static org.junit.jupiter.api.Assertions.*;

class LogActionsTest {
    /**
     * The log's root; every cache lookup and the rebuild use it.
     */
    static final SvnPath ROOT = new SvnPath("/");

    @TempDir
    Path dir;

    SvnFixture fx;

    AppFrame frame;

    LogCache cache = new LogCache();

    @AfterEach
    void closeWindows() {
        frame.getShell().dispose();
    }

    @BeforeEach
    void setUp() throws Exception {
        fx = new SvnFixture(dir);
        frame = new AppFrame(Ui.display(), "Log");
        fx.commit("trunk/a.txt", "one\n");
        fx.commit("trunk/a.txt", "one\ntwo\n");
        // Copies in the working copy only, so the next commit makes revision 3 as a copy of
        // a.txt@2 with "bee" added.
        fx.client().getCopyClient().doCopy(new SVNCopySource[]{new SVNCopySource(SVNRevision.UNDEFINED, SVNRevision.WORKING, fx.file("trunk/a.txt"))}, fx.file("trunk/b.txt"), false, false, true);
        fx.commit("trunk/b.txt", "one\ntwo\nbee\n");
        fx.commit("trunk/a.txt", "one\ntwo\nthree\n");
        // A repository-side copy of trunk at HEAD (revision 4), giving revision 5 with message
        // "branch". The working copy is unchanged until the update below.
        fx.client().getCopyClient().doCopy(new SVNCopySource[]{new SVNCopySource(SVNRevision.HEAD, SVNRevision.HEAD, fx.root.appendPath("trunk", false))}, fx.root.appendPath("branch", false), false, false, true, "branch", null);
        // Brings /branch into the working copy. Without it the update test couldn't show branch
        // vanishing, and the working copy would be behind for the delete.
        fx.client().getUpdateClient().doUpdate(fx.workingCopy, SVNRevision.HEAD, SVNDepth.INFINITY, false, false);
        // Schedules the delete; commitAll then makes revision 6.
        fx.client().getWCClient().doDelete(fx.file("trunk/b.txt"), false, false);
        fx.commitAll("delete b");
        try (SvnSession session = fx.environment().openSession()) {
            // Rebuilds the whole log from revision 0; the try block closes the session afterwards.
            LogCacheRebuilder.rebuild(new PathRevision(ROOT, 0), session, new JobContext(), new MessageCollector(), cache, null, frame);
        }
    }

    LogEntry entry(String path, long revision) {
        return new LogEntry(new SvnPath(path), cache.getRecord(ROOT, revision));
    }

    LogSelection selection(boolean workingCopy, LogEntry... entries) {
        // Only with workingCopy true does the selection get a working copy root; the update tests
        // pass false to have none.
        return new LogSelection(fx.root, new LogContext(new CompareOptions(false, false), new Settings(), ROOT, new HistoryCache()),
                workingCopy ? new WorkingCopyRoot(fx.workingCopy, ROOT) : null, List.of(entries));
    }

    CompareAction compare(LogEntry... entries) {
        // JobQueue(Runnable::run) runs each job on the calling test thread.
        return new CompareAction(selection(true, entries), new SvnSettings(false), new HistoryCache(), new DiffSettings(StandardCharsets.UTF_8), new JobQueue(Runnable::run), frame);
    }

    /**
     * Find passes null as text, so it takes the first Text in the window. Closing it lets a later
     * call with the same title find the next window.
     */
    static String diffWindow(String path) {
        Shell shell = Ui.findShell("Compare: " + path);
        String text = Ui.find(shell, Text.class, null).getText();
        shell.close();
        return text;
    }

    /**
     * Answers the question dialog that comes up when two entries are compared.
     */
    static void choose(String button) {
        Ui.click(Ui.findShell("Compare"), button);
    }

    @Test
    void compareShowsDiffs() {
        compare(entry("/trunk/a.txt", 2)).run();
        String text = diffWindow("/trunk/a.txt");
        // A single entry is compared with the path's previous revision, and the header carries the
        // commit message from SvnFixture.commit.
        assertTrue(text.startsWith("/trunk/a.txt@1 - /trunk/a.txt@2: change trunk/a.txt") && text.contains("\n+two"), text);
        // The copy starts from its source, not from nothing
        compare(entry("/trunk/b.txt", 3)).run();
        text = diffWindow("/trunk/b.txt");
        assertTrue(text.startsWith("/trunk/a.txt@2 - /trunk/b.txt@3") && text.contains("\n one\n two\n+bee"), text);
        // Below a copied directory
        compare(entry("/branch/a.txt", 5)).run();
        // The branch file has no change of its own at 5, so the left side is the copy source,
        // /trunk/a.txt@4.
        assertTrue(diffWindow("/branch/a.txt").startsWith("/trunk/a.txt@4 - /branch/a.txt@5: branch"));

        // "Each Other" puts the older b.txt@3 on the left and a.txt@4 on the right, giving "-bee"
        // then "+three". "Previous Versions" diffs each file with its own predecessor in one
        // window titled with their common folder.
        compare(entry("/trunk/a.txt", 4), entry("/trunk/b.txt", 3)).run();
        choose("Each Other");
        text = diffWindow("/");
        assertTrue(text.startsWith("/trunk/b.txt@3 - /trunk/a.txt@4") && text.contains("-bee\n+three"), text);
        compare(entry("/trunk/a.txt", 4), entry("/trunk/b.txt", 3)).run();
        choose("Previous Versions");
        text = diffWindow("/trunk");
        assertTrue(text.contains("/trunk/a.txt@3 - /trunk/a.txt@4") && text.contains("/trunk/a.txt@2 - /trunk/b.txt@3"), text);

        // With three entries no question is asked. The result holds the diffs ending at 2 and at
        // 3, and none ending at 4.
        compare(entry("/trunk/a.txt", 2), entry("/trunk/b.txt", 3), entry("/trunk/a.txt", 4)).run();
        text = diffWindow("/trunk");
        assertTrue(text.contains("/trunk/a.txt@1 - /trunk/a.txt@2") && text.contains("/trunk/a.txt@2 - /trunk/b.txt@3") && !text.contains("@4"), text);
        // One revision of the log's root with two changed files
        compare(entry("/", 5), entry("/", 3)).run();
        choose("Each Other");
        assertTrue(diffWindow("/").startsWith("/trunk/b.txt@3 - /branch@5"));
    }

    @Test
    void compareEnableRules() {
        // Trace: an empty selection or revision 0 is off, and the root at 6 is on. The deleted
        // b.txt is off alone but on beside a.txt@4. Three entries including it are off, and two
        // revisions of one file are on.
        assertFalse(compare().isEnabled());
        assertFalse(compare(entry("/", 0)).isEnabled());
        assertTrue(compare(entry("/", 6)).isEnabled());
        // A deleted path has nothing to compare
        assertFalse(compare(entry("/trunk/b.txt", 6)).isEnabled());
        assertTrue(compare(entry("/trunk/a.txt", 4), entry("/trunk/b.txt", 6)).isEnabled());
        assertFalse(compare(entry("/trunk/a.txt", 4), entry("/trunk/a.txt", 2), entry("/trunk/b.txt", 6)).isEnabled());
        assertTrue(compare(entry("/trunk/a.txt", 4), entry("/trunk/a.txt", 2)).isEnabled());
    }

    @Test
    void toggleFlipsSetting() {
        // The setting starts false, so the first run sets it and the second clears it.
        BooleanSetting setting = new BooleanSetting(new Settings(), "stopOnCopy", false);
        ToggleAction action = new ToggleAction(setting, selection(true, entry("/", 2)));
        action.run();
        assertTrue(setting.get());
        action.run();
        assertFalse(setting.get());
        assertFalse(new ToggleAction(setting, selection(true)).isEnabled());
    }

    @Test
    void updateToRevision() throws Exception {
        // The job runs on the test thread after Update is pressed. The working copy then sits at
        // revision 2: a.txt has its revision 2 content, and /branch, added in 5, is gone.
        UpdateToRevisionAction action = new UpdateToRevisionAction(selection(true, entry("/", 2)), new WorkingCopyState(new JobQueue(Runnable::run)), frame);
        action.run();
        Ui.click(Ui.findShell("Update to Revision"), "Update");
        assertEquals("one\ntwo\n", Files.readString(fx.file("trunk/a.txt").toPath()));
        assertFalse(fx.file("branch").exists());
        assertEquals(2, fx.client().getStatusClient().doStatus(fx.workingCopy, false).getRevision().getNumber());
    }

    @Test
    void updateEnableRules() {
        // Jobs are only collected here, so the state stays busy until the test runs one by hand.
        List<Runnable> queued = new ArrayList<>();
        WorkingCopyState state = new WorkingCopyState(new JobQueue(queued::add));
        assertTrue(new UpdateToRevisionAction(selection(true, entry("/", 2)), state, frame).isEnabled());
        // No working copy in the selection, and below, two revisions, both disable the action.
        assertFalse(new UpdateToRevisionAction(selection(false, entry("/", 2)), state, frame).isEnabled());
        assertFalse(new UpdateToRevisionAction(selection(true, entry("/", 2), entry("/", 3)), state, frame).isEnabled());
        state.submit(new SvnJob(fx.environment(), frame) {
            @Override
            protected JobResult execute(SvnSession session, JobContext context, MessageCollector collector) {
                return null;
            }
        });
        // A pending job makes the state busy, which disables the action.
        assertFalse(new UpdateToRevisionAction(selection(true, entry("/", 2)), state, frame).isEnabled());
        // Running the queued job finishes it even though execute returns null, and the state is
        // then no longer busy.
        queued.get(0).run();
        assertFalse(state.isBusy());
    }
}
