package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * A dialog for entering a commit message.
 */
final class CommitMessageDialog extends Dialog
{
  /**
   * The initial message text
   */
  private final String initialMessage;

  /**
   * The factory for creating the editor
   */
  private final CommitMessageEditorFactory editorFactory;

  /**
   * The commit message editor
   */
  private CommitMessageEditor editor;

  /**
   * The truncate flag
   */
  private final boolean truncated;

  /**
   * The entered commit message.
   */
  private String commitMessage;

  /**
   * Creates a new CommitMessageDialog.
   *
   * @param _msg     the initial message
   * @param target   the revision number
   * @param factory  the factory for creating the editor
   * @param _truncated whether the message was truncated
   * @param settings the settings
   * @param parent   the parent window
   */
  public CommitMessageDialog(final String _msg, final long target,
                             final @NotNull CommitMessageEditorFactory factory, final boolean _truncated,
                             final @NotNull Settings settings,
                             final @NotNull AppFrame parent)
  {
    // The dialog is modeless and resizable, so the log view stays usable while it is open.
    super(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.MODELESS | SWT.SHEET, "suLogSetCommitMessage",
          LogStrings.getSetCommitMessageText(target), LogStrings.getSetCommitMessageDescription(),
          parent);

    /* Set the log message */
    initialMessage = _msg;

    /* Save the editor factory */
    editorFactory = factory;

    /* Save the truncated flag */
    truncated = _truncated;

    // The title is set here, after the base constructor has already taken the text and
    // description.
    setTitle(LogStrings.getSetCommitMessageTitle());

    initSize("changeCommitMessage", 500, settings);
  }

  /**
   * Creates the controls for this window.
   */
  @Override
  @NotNull
  protected Control createContents(final @NotNull Composite parent)
  {
    /* Create the composite */
    final Composite c = CompositeFactory.create(parent);

    /* Create the editor */
    editor = editorFactory.createEditor(null, getDialogOwner(), c);
    editor.configure(false, true);
    // The configuration is applied before the text, so the initial message goes into an already
    // configured editor.
    editor.setText(initialMessage);

    /* Create the layout data */
    final LayoutBuilder layout = LayoutBuilder.forComposite(c);
    layout.addFilling(editor.getControl());

    return c;
  }

  /**
   * Shows warnings.
   */
  @Override
  protected void showWarnings()
  {
    // The base warnings come first; the truncation warning follows them.
    super.showWarnings();

    /* Check whether to show the warning */
    if (truncated)
    {
      /* Show the warning */
      Dialogs.showWarning(null, LogStrings.getSetCommitMessageTitle(),
          "The log message is very long and has been truncated by TalvaTra.",
          "Changing the message will result in losing the previously truncated message part in the repository.",
          false, getDialogOwner());
    }
  }

  /**
   * Stores the entered message.
   */
  @Override
  protected void saveMessage()
  {
    /* Save the commit message */
    commitMessage = editor.getText();

    // The text is captured before the base class finishes saving, so getMessage already returns it
    // at that point.
    super.saveMessage();
  }

  /**
   * Returns the entered message.
   *
   * @return the entered message
   */
  public String getMessage()
  {
    // Returns null until saveMessage has run.
    return commitMessage;
  }
}
