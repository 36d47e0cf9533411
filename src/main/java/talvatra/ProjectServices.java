/*
 * Creates one cache, one working-copies object and one repositories object per instance. Each
 * getter then hands out that same instance on every call.
 */
package talvatra;

public class ProjectServices {
    private final Cache cache = new Cache();
    private final WorkingCopies workingCopies = new WorkingCopies();
    private final Repositories repositories = new Repositories();

    public Cache getCache() {
        return cache;
    }

    public WorkingCopies getWorkingCopies() {
        return workingCopies;
    }

    public Repositories getRepositories() {
        return repositories;
    }
}
