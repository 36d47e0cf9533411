package talvatra;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.jetbrains.annotations.NotNull;

final class CompareJobs
{
  private CompareJobs()
  {
  }

  /**
   * Creates the job that compares the target with its predecessor: its copy source if the
   * revision copied it and ignoreHistory is not set, else the same path one revision before.
   */
  static SvnJob createCompareJob(final @NotNull PathRevision target, final boolean ignoreHistory,
                                 final @NotNull SvnEnvironment environment, final HistoryCache historyCache,
                                 final AppFrame owner, final SvnSettings svnSettings,
                                 final CompareOptions options, final Settings viewSettings)
  {
    return new SvnJob(environment, owner)
    {
      @Override
      protected JobResult execute(final SvnSession session, final JobContext context, final MessageCollector collector)
      {
        final DiffRange range = ignoreHistory
                                ? new DiffRange(new PathRevision(target.getPath(), target.getRevision() - 1), target)
                                : CompareAction.createDiffRange(new LogEntry(target.getPath(),
                                    historyCache.getRecord(target.getRevision(), session, collector)));
        DiffLauncher.show(target.getPath(), List.of(range), session, collector, historyCache,
                          svnSettings.isUseAncestry(), options, StandardCharsets.UTF_8, owner, viewSettings);
        return null;
      }
    };
  }
}
