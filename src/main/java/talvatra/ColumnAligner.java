package talvatra;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Control;

/**
 * Gives the labels of several parts one width, and indents check boxes to the column that follows
 * the labels.
 */
public final class ColumnAligner
{
  /**
   * The gap between a label and its control.
   */
  static final int GAP = 8;

  private final List<Control> labels = new ArrayList<>();
  private final List<CheckBox> indented = new ArrayList<>();

  public static ColumnAligner create()
  {
    return new ColumnAligner();
  }

  void addLabel(final Control label)
  {
    labels.add(label);
  }

  void addIndented(final CheckBox box)
  {
    indented.add(box);
  }

  public void apply()
  {
    int width = 0;
    for (Control label : labels)
      width = Math.max(width, label.computeSize(SWT.DEFAULT, SWT.DEFAULT).x);

    for (Control label : labels)
      label.setLayoutData(new GridData(width, SWT.DEFAULT));

    for (CheckBox box : indented)
      box.setIndent(labels.isEmpty() ? 0 : width + GAP);
  }
}
