/*
 * Takes the index picked in a two-answer choice dialog and routes it to one of two CompareAction
 * methods, passing the selection data captured at construction.
 */
package talvatra;

import java.util.List;
import java.util.function.IntConsumer;

/**
 * Compares two entries as the user chose: with each other (0) or with their previous versions (1).
 */
final class CompareTwoFilesCallback implements IntConsumer
{
  private final CompareAction action;

  private final List selected;

  private final LogSelection selection;

  private final LogContext entrySettings;

  CompareTwoFilesCallback(final CompareAction action, final List selected, final LogSelection selection,
                          final LogContext entrySettings)
  {
    this.action = action;
    this.selected = selected;
    this.selection = selection;
    this.entrySettings = entrySettings;
  }

  @Override
  public void accept(final int choice)
  {
    // ChoiceDialog reports -1 on cancel; that value, like any other outside 0 and 1, does nothing
    // here.
    if (choice == 0)
      action.compareTwoSelected(selected, selection, entrySettings);
    else if (choice == 1)
      action.compareMultiple(selected, selection);
  }
}
