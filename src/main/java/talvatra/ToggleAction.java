package talvatra;

import org.jetbrains.annotations.NotNull;

public final class ToggleAction extends SelectionAction
{
  private final BooleanSetting setting;

  /**
   * The checked state is read from the setting only once, here.
   */
  public ToggleAction(final BooleanSetting setting, final LogSelection selection)
  {
    super(selection);

    this.setting = setting;

    setCheckable(true);
    setChecked(setting.get());

    updateState();
  }

  /**
   * Returns whether the setting is available for the specified selection.
   *
   * @param selection the selection
   * @return whether the setting is available for the specified selection
   */
  protected boolean isAvailable(final @NotNull LogSelection selection)
  {
    // Any non-empty selection enables the toggle; the content of the selection is ignored.
    return !selection.isEmpty();
  }

  /**
   * Toggles the setting.
   *
   * @param selection the selection
   */
  protected void toggleSetting(final @NotNull LogSelection selection)
  {
    // This flips only the setting; the checked state is not updated here.
    setting.set(!setting.get());
  }

  @Override
  protected void execute(final @NotNull Object selection)
  {
    toggleSetting((LogSelection) selection);
  }

  @Override
  protected boolean isEnabled(final @NotNull Object selection)
  {
    return isAvailable((LogSelection) selection);
  }
}
