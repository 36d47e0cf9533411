/*
 * Wraps an SWT check button with an indent that ColumnAligner fills in; alignWith only registers
 * the box, so getIndent returns 0 until the aligner's apply runs.
 */
package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public final class CheckBox
{
  private final Button button;
  /**
   * For example, a widest label of 72 pixels gives 72 + 8 = 80.
   */
  private int indent;

  public CheckBox(final String text, final Composite parent)
  {
    button = new Button(parent, SWT.CHECK);
    button.setText(text);
  }

  public Button getControl()
  {
    return button;
  }

  public boolean isSelected()
  {
    return button.getSelection();
  }

  public void setSelected(final boolean selected)
  {
    button.setSelection(selected);
  }

  /**
   * Lines the box up with the control column of the aligner's labels.
   */
  public void alignWith(final ColumnAligner aligner)
  {
    aligner.addIndented(this);
  }

  public int getIndent()
  {
    return indent;
  }

  void setIndent(final int _indent)
  {
    indent = _indent;
  }
}
