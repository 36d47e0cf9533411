package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.jetbrains.annotations.Nullable;

/**
 * Asks the user to confirm with a button or to cancel.
 */
final class ConfirmDialog
{
  private final Image image;

  private final String title, message, details, button;

  private final boolean cancelIsDefault;

  private final AppFrame owner;

  ConfirmDialog(final @Nullable Image image, final String title, final String message, final String details,
                final String button, final boolean cancelIsDefault, final AppFrame owner)
  {
    this.image = Dialogs.icon(image, SWT.ICON_QUESTION);
    this.title = title;
    this.message = message;
    this.details = details;
    this.button = button;
    this.cancelIsDefault = cancelIsDefault;
    this.owner = owner;
  }

  /**
   * Opens the dialog and returns; the task runs once the user has pressed the button.
   */
  void open(final Task task)
  {
    Dialogs.create(image, title, message, details, new String[]{button, "Cancel"}, cancelIsDefault ? 1 : 0, owner,
                   index ->
                   {
                     if (index == 0)
                       task.run();
                   });
  }
}
