/*
 * Turns path-revision ranges into one unified diff text and shows it in a resizable read-only
 * window. showDiff wraps a single range in a job on the queue. The job calls show on its own
 * thread, which writes a header line and the SVNKit diff for each range into one byte buffer. It
 * then hands the decoded text to the UI thread, where openWindow builds the shell. The window's
 * size comes from the view settings and is written back to them on close.
 */
package talvatra;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.jetbrains.annotations.NotNull;
import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.DefaultSVNDiffGenerator;
import org.tmatesoft.svn.core.wc.SVNDiffClient;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * Shows diffs in a window as unified diff text, each range under a line with its sides and the
 * message of its right revision.
 */
final class DiffLauncher
{
  private DiffLauncher()
  {
  }

  static void showDiff(final @NotNull DiffRange range, final @NotNull JobQueue jobQueue,
                       final @NotNull SvnEnvironment environment, final AppFrame owner, final DiffSettings diffSettings,
                       final SvnPath rootPath, final CompareOptions options, final HistoryCache historySource,
                       final Settings viewSettings)
  {
    // The root path serves as the window title, and ancestry is not followed for a single range.
    jobQueue.submit(createJob(rootPath, List.of(range), environment, historySource, owner, false, options,
                              diffSettings.getCharset(), viewSettings));
  }

  static SvnJob createJob(final SvnPath title, final Collection<DiffRange> ranges, final SvnEnvironment environment,
                          final HistoryCache history, final AppFrame owner, final boolean useAncestry,
                          final CompareOptions options, final Charset charset, final Settings viewSettings)
  {
    // execute returns a null result, and any WrappedException thrown by show leaves execute
    // unchanged.
    return new SvnJob(environment, owner)
    {
      @Override
      protected JobResult execute(final SvnSession session, final JobContext context, final MessageCollector collector)
      {
        show(title, ranges, session, collector, history, useAncestry, options, charset, owner, viewSettings);
        return null;
      }
    };
  }

  /**
   * Diffs the ranges in the job's thread and opens the window on the UI thread.
   */
  static void show(final SvnPath title, final Collection<DiffRange> ranges, final SvnSession session,
                   final MessageCollector collector, final HistoryCache history, final boolean useAncestry,
                   final CompareOptions options, final Charset charset, final AppFrame owner,
                   final Settings viewSettings)
  {
    // One buffer holds every range, so the window gets a single text with the ranges in the order
    // the collection gives them.
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final SVNDiffClient client = session.getClientManager().getDiffClient();
    final DefaultSVNDiffGenerator generator = new DefaultSVNDiffGenerator();
    // The compare options are converted to SVNKit diff options and set on this session's diff
    // client through a fresh generator.
    generator.setDiffOptions(options.toDiffOptions());
    client.setDiffGenerator(generator);
    try
    {
      for (DiffRange range : ranges)
      {
        final PathRevision left = range.left(), right = range.right();
        // The header shows both sides and the log message of the right revision, read through the
        // history cache. It is encoded with the same charset that later decodes the buffer.
        out.write((left + " - " + right + ": " + history.getRecord(right.getRevision(), session, collector).getMessage()
                   + "\n").getBytes(charset));
        // Both sides are turned into URLs through the session, and depth INFINITY diffs the whole
        // subtree below each path.
        client.doDiff(SvnUrls.toUrl(left.getPath(), session), SVNRevision.create(left.getRevision()),
                      SvnUrls.toUrl(right.getPath(), session), SVNRevision.create(right.getRevision()),
                      SVNDepth.INFINITY, useAncestry, out);
      }
    }
    catch (SVNException | IOException e)
    {
      // Both checked exceptions leave as one unchecked wrapper. A failure on any range stops the
      // loop before the window step, so no partial text is shown.
      throw new WrappedException(e);
    }
    final String text = out.toString(charset);
    // Widgets may only be made on the UI thread. Gui.asyncExec drops the window when the display
    // is already gone.
    Gui.asyncExec(() -> openWindow(LogStrings.getCompareTitle() + ": " + title.toDisplayString(), text, owner,
                                   viewSettings));
  }

  private static void openWindow(final String title, final String text, final AppFrame owner,
                                 final Settings viewSettings)
  {
    final Shell shell = new Shell(owner.getShell(), SWT.SHELL_TRIM);
    shell.setText(title);
    shell.setLayout(new FillLayout());
    new Text(shell, SWT.MULTI | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL).setText(text);
    // With no stored keys the window opens at 800 by 600.
    shell.setSize(viewSettings.getInt("compareWidth", 800), viewSettings.getInt("compareHeight", 600));
    // The size is read in the Close listener, while the shell is not yet disposed.
    shell.addListener(SWT.Close, e ->
    {
      viewSettings.setInt("compareWidth", shell.getSize().x);
      viewSettings.setInt("compareHeight", shell.getSize().y);
    });
    shell.open();
  }
}
