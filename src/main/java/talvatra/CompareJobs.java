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
        final CopyHistory history = new CopyHistory(historyCache.getRecord(target.getRevision(), session, collector));
        final SvnPath source = ignoreHistory ? null : history.getCopySource(target.getPath());
        final PathRevision left = source != null
                                  ? new PathRevision(source, history.getCopySourceRevision(target.getPath()))
                                  : new PathRevision(target.getPath(), target.getRevision() - 1);
        DiffLauncher.show(target.getPath(), List.of(new DiffRange(left, target)), session, collector, historyCache,
                          svnSettings.isUseAncestry(), options, StandardCharsets.UTF_8, owner, viewSettings);
        return null;
      }
    };
  }
}
