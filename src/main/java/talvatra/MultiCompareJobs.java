package talvatra;

import java.nio.charset.StandardCharsets;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

final class MultiCompareJobs
{
  private MultiCompareJobs()
  {
  }

  /**
   * Creates the job that shows the diffs of all ranges in one window named after their common
   * ancestor.
   */
  static SvnJob createMultiCompareJob(final @NotNull SvnPath ancestor, final @NotNull Collection<DiffRange> ranges,
                                      final @NotNull SvnEnvironment environment, final HistoryCache historyCache,
                                      final AppFrame owner, final SvnSettings svnSettings,
                                      final CompareOptions options, final Settings viewSettings)
  {
    return DiffLauncher.createJob(ancestor, ranges, environment, historyCache, owner, svnSettings.isUseAncestry(),
                                  options, StandardCharsets.UTF_8, viewSettings);
  }
}
