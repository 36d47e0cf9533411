/*
 * Each run call builds a modal, resizable dialog around a new MergeOptionsPanel and a new
 * ModifiedMergeHandler job, so every dialog has its own panel and job. The dialog's saveMessage
 * override copies the panel's record-only, force, mixed-revision and diff choices into the job. It
 * also stores the panel's diff selection in the shared MergeSettings, so the next merge can start
 * from it. The OK task given to open only hands the job to the job queue.
 */
package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * Asks for the merge options and merges the source into the target with them.
 */
public final class MergeAction
{
  private final MergeSource source;
  private final MergeTarget target;
  private final MergeSettings settings;
  private final JobQueue jobQueue;
  private final AppFrame owner;

  public MergeAction(final MergeSource _source, final MergeTarget _target, final MergeSettings _settings,
                     final JobQueue _jobQueue, final AppFrame _owner)
  {
    source = _source;
    target = _target;
    settings = _settings;
    jobQueue = _jobQueue;
    owner = _owner;
  }

  public void run()
  {
    final MergeOptionsPanel panel = new MergeOptionsPanel(source, settings, owner);
    final ModifiedMergeHandler job = new ModifiedMergeHandler(this, source, target, owner);
    final Dialog dialog = new Dialog(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL, "merge",
        MergeStrings.getMergeText(), MergeStrings.getMergeDescription(), owner)
    {
      @Override
      @NotNull
      protected Control createContents(@NotNull final Composite parent)
      {
        final Composite c = CompositeFactory.create(parent);
        c.setLayout(new FillLayout());
        panel.createControls(c);
        return c;
      }

      @Override
      public void open(final Task okTask)
      {
        super.open(okTask);
        // The base labels its OK button "OK"; here it reads "Merge".
        getShell().getDefaultButton().setText(MergeStrings.getMergeButtonLabel());
        // Lays out the whole shell again, children included, so the button is sized to its new
        // text.
        getShell().layout(true, true);
      }

      @Override
      protected void saveMessage()
      {
        /* Take the options while the check boxes are still there */
        job.setOptions(panel.isRecordOnly(), panel.isForce(), panel.isMixedRevisionAllowed(), panel.getDiffOptions());
        // Goes into the shared settings rather than the job, so the choice outlives this dialog.
        settings.setDiffSelection(panel.getSelection());
        // The base class still does its own saving after the options have been taken.
        super.saveMessage();
      }
    };
    dialog.open(new Task()
    {
      @Override
      protected void run()
      {
        // The task only submits the job; when and on which thread the merge runs is up to the job
        // queue.
        jobQueue.submit(job);
      }
    });
  }
}
