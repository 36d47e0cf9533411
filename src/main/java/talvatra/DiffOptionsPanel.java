/*
 * Builds a two-column grid of labels and three check boxes, one each for ignoring whitespace
 * changes, all whitespace and line endings, and maps each box to its flag. createControls sets
 * each box from the stored selection. alignWith needs the labels it creates; before it runs, the
 * box map is empty and getSelection gives an empty selection. getSelection collects the checked
 * flags into a new DiffSelection, and getDiffOptions turns that into library options.
 */
package talvatra;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import org.apache.subversion.javahl.types.DiffOptions;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Check boxes for the diff options of a merge: whitespace and line endings. They start as the
 * settings hold them.
 */
final class DiffOptionsPanel
{
  private final MergeSettings settings;
  /**
   * EnumMap walks its entries in the flags' declaration order, not in the order the boxes were
   * put.
   */
  private final Map<DiffOptions.Flag, CheckBox> boxes = new EnumMap<>(DiffOptions.Flag.class);
  private Composite composite;
  private Label whitespaceLabel;
  private Label lineEndingLabel;

  public DiffOptionsPanel(final SvnEnvironmentFactory svnEnvironment, final MergeSettings _settings)
  {
    // The options are the same for every repository, so the environment is not needed here.
    settings = _settings;
  }

  /**
   * True while the check boxes are there to be read.
   */
  public boolean isValid()
  {
    // False both before createControls and after dispose.
    return composite != null && !composite.isDisposed();
  }

  public Control createControls(final Composite parent)
  {
    composite = CompositeFactory.create(parent);
    final GridLayout layout = new GridLayout(2, false);
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    // Uses the shared gap so this panel's columns line up with other panels aligned by the same
    // aligner.
    layout.horizontalSpacing = ColumnAligner.GAP;
    composite.setLayout(layout);

    whitespaceLabel = createLabel(FieldLabels.toFieldLabel("Whitespace"));
    boxes.put(DiffOptions.Flag.IgnoreSpaceChange, new CheckBox("Ignore changes in the amount of whitespace", composite));
    // An empty label fills the first column, so the second box sits under the first one.
    createLabel("");
    boxes.put(DiffOptions.Flag.IgnoreWhitespace, new CheckBox("Ignore all whitespace", composite));
    lineEndingLabel = createLabel(FieldLabels.toFieldLabel("Line Endings"));
    boxes.put(DiffOptions.Flag.IgnoreEOLStyle, new CheckBox("Ignore line endings", composite));

    final DiffSelection selection = settings.getDiffSelection();
    // A flag missing from the stored selection leaves its box unchecked.
    boxes.forEach((flag, box) -> box.setSelected(selection.contains(flag)));
    return composite;
  }

  private Label createLabel(final String text)
  {
    final Label label = new Label(composite, SWT.NONE);
    label.setText(text);
    return label;
  }

  public void alignWith(final ColumnAligner aligner)
  {
    aligner.addLabel(whitespaceLabel);
    aligner.addLabel(lineEndingLabel);
  }

  public DiffSelection getSelection()
  {
    final EnumSet<DiffOptions.Flag> flags = EnumSet.noneOf(DiffOptions.Flag.class);
    boxes.forEach((flag, box) -> {
      if (box.isSelected())
        flags.add(flag);
    });
    return new DiffSelection(flags);
  }

  public DiffOptions getDiffOptions()
  {
    return getSelection().toDiffOptions();
  }

  public void reset()
  {
    // Only the boxes are cleared; the stored merge settings stay as they are.
    for (CheckBox box : boxes.values())
      box.setSelected(false);
  }

  public void dispose()
  {
    // Disposing the composite disposes the labels and boxes inside it as well.
    if (composite != null)
      composite.dispose();
  }
}
