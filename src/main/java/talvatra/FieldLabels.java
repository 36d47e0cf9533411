package talvatra;

public final class FieldLabels
{
  /**
   * The label in front of a field: the name followed by a colon.
   */
  public static String toFieldLabel(final String name)
  {
    return name + ":";
  }
}
