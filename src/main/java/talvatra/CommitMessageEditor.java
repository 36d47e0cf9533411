package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * A multi-line text field for a commit message.
 */
public final class CommitMessageEditor
{
  final Text text;

  CommitMessageEditor(final Composite parent)
  {
    text = new Text(parent, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
  }

  /**
   * @param readOnly whether the message may only be read
   * @param focus    whether the editor takes the keyboard focus
   */
  public void configure(final boolean readOnly, final boolean focus)
  {
    text.setEditable(!readOnly);
    if (focus)
      text.setFocus();
  }

  public Control getControl()
  {
    return text;
  }

  public void setText(final String message)
  {
    text.setText(message);
  }

  public String getText()
  {
    return text.getText();
  }
}
