package talvatra;

import org.jetbrains.annotations.NotNull;

/**
 * What a log window's compares share: the compare options, the settings of the windows that show
 * the diffs, the path whose log is shown, and the records read for the compares.
 */
public final class LogContext
{
  private final CompareOptions compareOptions;

  private final Settings viewSettings;

  private final SvnPath rootPath;

  private final HistoryCache historySource;

  public LogContext(final @NotNull CompareOptions compareOptions, final @NotNull Settings viewSettings,
                    final @NotNull SvnPath rootPath, final @NotNull HistoryCache historySource)
  {
    this.compareOptions = compareOptions;
    this.viewSettings = viewSettings;
    this.rootPath = rootPath;
    this.historySource = historySource;
  }

  public CompareOptions getCompareOptions()
  {
    return compareOptions;
  }

  public Settings getViewSettings()
  {
    return viewSettings;
  }

  public SvnPath getRootPath()
  {
    return rootPath;
  }

  public HistoryCache getHistorySource()
  {
    return historySource;
  }
}
