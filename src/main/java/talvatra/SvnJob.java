package talvatra;

import org.jetbrains.annotations.NotNull;

/**
 * Work against one repository that a JobQueue runs in the background.
 */
public abstract class SvnJob {
    protected static final LogChannel LOGGER = LogFactory.getLogger("talvatra.svn");

    private final SvnEnvironment environment;

    private final AppFrame owner;

    protected SvnJob(@NotNull SvnEnvironment environment, @NotNull AppFrame owner) {
        this.environment = environment;
        this.owner = owner;
    }

    protected abstract JobResult execute(SvnSession session, JobContext context, MessageCollector collector);

    @NotNull
    public final SvnEnvironment getEnvironment() {
        return environment;
    }

    /**
     * The window that the job's questions and messages belong to.
     */
    @NotNull
    public final AppFrame getOwner() {
        return owner;
    }
}
