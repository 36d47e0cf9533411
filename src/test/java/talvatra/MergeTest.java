/*
 * Tests merging one trunk revision into a branch working copy through MergeAction and its dialog.
 * It also covers ModifiedMergeHandler's question for a locally changed working copy and
 * MergeOptionsPanel.reset. setUp makes revision 1 (a.txt "one"), 2 (b.txt), 3 (trunk copied to
 * branches/b) and 4 (a.txt "two"), then checks out the branch, which still holds "one". Jobs run
 * on a single background thread while the test thread pumps SWT events in Ui.waitUntil. It waits
 * until the target's merged callback stores the source in heard.
 */
package talvatra;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.subversion.javahl.types.DiffOptions;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.wc.SVNCopySource;
import org.tmatesoft.svn.core.wc.SVNRevision;

import static org.junit.jupiter.api.Assertions.*;

class MergeTest
{
  @TempDir
  Path dir;
  private final ExecutorService executor = Executors.newSingleThreadExecutor();
  private final JobQueue jobQueue = new JobQueue(executor);
  private AppFrame frame;
  private SvnFixture svn;
  private File branch;
  private MergeSource source;
  /**
   * Volatile so that a write from another thread is seen by the test thread's polling.
   */
  private volatile MergeSource heard;
  private MergeTarget target;

  @BeforeEach
  void setUp() throws Exception
  {
    frame = new AppFrame(Ui.display(), "Main");
    svn = new SvnFixture(dir);
    svn.commit("trunk/a.txt", "one\n");
    svn.commit("trunk/b.txt", "b\n");
    // Creates the branch at revision 3, making the missing branches folder on the way, before
    // trunk's a.txt changes.
    svn.client().getCopyClient().doCopy(new SVNCopySource[]{new SVNCopySource(SVNRevision.HEAD, SVNRevision.HEAD, svn.root.appendPath("trunk", false))},
        svn.root.appendPath("branches/b", false), false, true, true, "branch", null);
    final long change = svn.commit("trunk/a.txt", "two\n");
    branch = dir.resolve("branch").toFile();
    svn.client().getUpdateClient().doCheckout(svn.root.appendPath("branches/b", false), branch, SVNRevision.HEAD, SVNRevision.HEAD, SVNDepth.INFINITY, false);
    // The range runs from change-1 to change, for example 3 to 4, covering just the edit of a.txt
    // from "one" to "two".
    source = new MergeSource(svn.root, new SvnPath("/trunk"), change - 1, change);
    target = new MergeTarget()
    {
      public File getWorkingCopy() { return branch; }
      public AppFrame getOwner() { return frame; }
      public void merged(final MergeSource s) { heard = s; }
    };
  }

  @AfterEach
  void tearDown()
  {
    // Stops the job thread so that leftover jobs don't outlive the test or its temp folder.
    executor.shutdownNow();
    frame.getShell().dispose();
  }

  private String file(final String name) throws Exception
  {
    return Files.readString(new File(branch, name).toPath());
  }

  private Shell openMergeDialog()
  {
    new MergeAction(source, target, new MergeSettings(), jobQueue, frame).run();
    return Ui.findShell(MergeStrings.getMergeText());
  }

  @Test
  void mergeActionMergesTrunkChangeAndTargetHearsIt() throws Exception
  {
    Ui.click(openMergeDialog(), "Merge");
    // The merge runs on the executor; pumping events lets its dialogs and callbacks run, and the
    // wait fails after 20 seconds.
    Ui.waitUntil(() -> heard != null);
    assertSame(source, heard);
    assertEquals("two\n", file("a.txt"));
  }

  @Test
  void modifiedWorkingCopyAsksFirst() throws Exception
  {
    // Only b.txt is changed locally, so a.txt can still take the merged edit.
    Files.writeString(new File(branch, "b.txt").toPath(), "local\n");
    // Queued before submitting, since the question dialog may block whoever opens it. The first
    // answer is Cancel, which should lead to the error dialog and no merge.
    Ui.clickLater("Merge", "Cancel");
    jobQueue.submit(new ModifiedMergeHandler(null, source, target, frame));
    final Shell error = Ui.findShell("Error");
    assertTrue(Arrays.stream(error.getChildren()).anyMatch(c -> c instanceof Label && ((Label) c).getText().endsWith("has local modifications.")));
    Ui.click(error, "OK");
    assertNull(heard);
    assertEquals("one\n", file("a.txt"));

    // The second answer is Merge: a.txt is merged, and the local edit to b.txt is kept.
    Ui.clickLater("Merge", "Merge");
    jobQueue.submit(new ModifiedMergeHandler(null, source, target, frame));
    Ui.waitUntil(() -> heard != null);
    assertEquals("two\n", file("a.txt"));
    assertEquals("local\n", file("b.txt"));
  }

  @Test
  void recordOnlyRecordsMergeInfoOnly() throws Exception
  {
    final Shell dialog = openMergeDialog();
    Ui.find(dialog, Button.class, MergeStrings.getRecordOnlyLabel()).setSelection(true);
    Ui.click(dialog, "Merge");
    Ui.waitUntil(() -> heard != null);
    assertEquals("one\n", file("a.txt"));
    // A record-only merge leaves a.txt alone but sets svn:mergeinfo to "/trunk:" plus the range's
    // end revision, here 4.
    assertEquals("/trunk:" + source.getRange().getEndRevision().getNumber(),
        svn.client().getWCClient().doGetProperty(branch, "svn:mergeinfo", SVNRevision.WORKING, SVNRevision.WORKING).getValue().getString());
  }

  @Test
  void resetClearsOptions()
  {
    // The panel is built straight on the frame's shell, so its check boxes are found there by
    // their labels.
    final MergeOptionsPanel panel = new MergeOptionsPanel(source, new MergeSettings(), frame);
    panel.createControls(frame.getShell());
    for (Button box : new Button[]{Ui.find(frame.getShell(), Button.class, MergeStrings.getForceLabel()),
        Ui.find(frame.getShell(), Button.class, MergeStrings.getRecordOnlyLabel()),
        Ui.find(frame.getShell(), Button.class, MergeStrings.getMixedRevisionLabel()),
        Ui.find(frame.getShell(), Button.class, "Ignore all whitespace")})
      box.setSelection(true);
    assertTrue(panel.isForce() && panel.isRecordOnly() && panel.isMixedRevisionAllowed() && panel.getDiffOptions().getIgnoreWhitespace());

    panel.reset();
    final DiffOptions options = panel.getDiffOptions();
    assertFalse(panel.isForce() || panel.isRecordOnly() || panel.isMixedRevisionAllowed());
    assertFalse(options.getIgnoreWhitespace() || options.getIgnoreSpaceChange() || options.getIgnoreEOLStyle());
  }
}
