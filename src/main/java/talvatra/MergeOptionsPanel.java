package talvatra;

import org.apache.subversion.javahl.types.DiffOptions;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The check boxes exist only after createControls has run. The getters and reset throw
 * NullPointerException before that.
 */
final class MergeOptionsPanel
{
  private final DiffOptionsPanel diffPanel;
  private CheckBox recordOnlyBox;
  private CheckBox forceBox;
  private CheckBox mixedRevisionBox;

  public MergeOptionsPanel(SvnEnvironmentFactory svnEnvironment, MergeSettings settings, AppFrame parent)
  {
    /* Create the diff options panel */
    diffPanel = new DiffOptionsPanel(svnEnvironment, settings);
  }

  public boolean isValid()
  {
    return diffPanel.isValid();
  }

  public DiffSelection getSelection()
  {
    return diffPanel.getSelection();
  }

  public boolean isForce()
  {
    return forceBox.isSelected();
  }

  public boolean isRecordOnly()
  {
    return recordOnlyBox.isSelected();
  }

  public boolean isMixedRevisionAllowed()
  {
    return mixedRevisionBox.isSelected();
  }

  public void createControls(final Composite parent)
  {
    /* Create controls for the diff options panel */
    final Composite c = CompositeFactory.create(parent);
    // The last control of the diff panel is laid out first, above the check boxes.
    final Control last = diffPanel.createControls(c);

    /* The record only box */
    recordOnlyBox = new CheckBox(MergeStrings.getRecordOnlyLabel(), c);

    /* Create the check box for "force" */
    forceBox = new CheckBox(MergeStrings.getForceLabel(), c);

    /* Create the check box for "allow mixed revisions" */
    mixedRevisionBox = new CheckBox(MergeStrings.getMixedRevisionLabel(), c);

    /* Now arrange the controls for the top panel */
    final ColumnAligner aligner = ColumnAligner.create();
    // One aligner is shared by all parts so that their columns line up, and it is applied before
    // the layout is built.
    diffPanel.alignWith(aligner);
    recordOnlyBox.alignWith(aligner);
    forceBox.alignWith(aligner);
    mixedRevisionBox.alignWith(aligner);
    aligner.apply();

    /* Now create the layout data for diff panel */
    final LayoutBuilder layout = LayoutBuilder.forComposite(c);
    layout.add(last);
    // A larger gap separates the diff options from the check boxes; smaller gaps separate the
    // boxes from each other.
    layout.addSpacing();

    /* Create the layout data for record only box */
    layout.addCheckBox(recordOnlyBox);
    layout.addSmallSpacing();

    /* Create the layout data for force box */
    layout.addCheckBox(forceBox);
    layout.addSmallSpacing();

    /* Create the layout data for mixed revision box */
    layout.addCheckBox(mixedRevisionBox);
  }

  public void reset()
  {
    /* Reset all options */
    diffPanel.reset();
    // The boxes are cleared after the diff panel is reset, so every option starts unselected.
    recordOnlyBox.setSelected(false);
    forceBox.setSelected(false);
    mixedRevisionBox.setSelected(false);
  }

  public DiffOptions getDiffOptions()
  {
    return diffPanel.getDiffOptions();
  }

  public void dispose()
  {
    // Only the diff panel is disposed here; the check boxes are not disposed by this method.
    diffPanel.dispose();
  }
}
