package talvatra;

public final class MenuLabels
{
  /**
   * The text of a menu item that opens a window: the name followed by an ellipsis.
   */
  public static String toMenuText(final String name)
  {
    return name + "...";
  }
}
