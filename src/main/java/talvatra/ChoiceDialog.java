package talvatra;

import java.util.function.IntConsumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.jetbrains.annotations.Nullable;

/**
 * Asks the user to choose one of two answers.
 */
final class ChoiceDialog
{
  private final Image image;

  private final String title, message, details;

  private final String[] buttons;

  private final int defaultButton;

  private final AppFrame owner;

  /**
   * @param cancellable     whether a Cancel button follows the two answers
   * @param cancelIsDefault whether Enter cancels, or takes the second answer without Cancel
   */
  ChoiceDialog(final @Nullable Image image, final String title, final String message, final String details,
               final String first, final String second, final boolean cancellable, final boolean cancelIsDefault,
               final AppFrame owner)
  {
    this.image = Dialogs.icon(image, SWT.ICON_QUESTION);
    this.title = title;
    this.message = message;
    this.details = details;
    this.buttons = cancellable ? new String[]{first, second, "Cancel"} : new String[]{first, second};
    this.defaultButton = cancelIsDefault ? buttons.length - 1 : 0;
    this.owner = owner;
  }

  /**
   * Opens the dialog and returns; the callback hears 0 or 1 for the answer, or -1 if cancelled.
   */
  void open(final IntConsumer callback)
  {
    Dialogs.create(image, title, message, details, buttons, defaultButton, owner,
                   index -> callback.accept(index < 2 ? index : -1));
  }
}
