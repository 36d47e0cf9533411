package talvatra;

import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CommitMessageEditorFactory
{
  /**
   * @param hint the text shown while the editor is empty, if any
   */
  public CommitMessageEditor createEditor(final @Nullable String hint, final @NotNull AppFrame owner,
                                          final @NotNull Composite parent)
  {
    final CommitMessageEditor editor = new CommitMessageEditor(parent);
    if (hint != null)
      editor.text.setMessage(hint);
    return editor;
  }
}
