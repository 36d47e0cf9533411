package talvatra;

public final class CommitStates {
    /**
     * Added, modified, deleted, replaced.
     */
    public static int count() {
        return 4;
    }
}
