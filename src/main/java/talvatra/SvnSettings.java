package talvatra;

public final class SvnSettings
{
  private final boolean useAncestry;

  /**
   * @param useAncestry whether diffs show files of unrelated history as deleted and added
   */
  public SvnSettings(final boolean useAncestry)
  {
    this.useAncestry = useAncestry;
  }

  boolean isUseAncestry()
  {
    return useAncestry;
  }
}
