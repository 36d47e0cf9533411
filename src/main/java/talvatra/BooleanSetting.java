package talvatra;

import org.jetbrains.annotations.NotNull;

/**
 * One yes/no choice of the user, kept in the settings under its key.
 */
public final class BooleanSetting
{
  private final Settings settings;

  private final String key;

  private final boolean defaultValue;

  public BooleanSetting(final @NotNull Settings settings, final @NotNull String key, final boolean defaultValue)
  {
    this.settings = settings;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public boolean get()
  {
    return settings.getBoolean(key, defaultValue);
  }

  public void set(final boolean value)
  {
    settings.setBoolean(key, value);
  }
}
