package talvatra;

public final class DirectoryStates {
    /**
     * Normal, added, modified, deleted, replaced, missing, conflicted, unversioned, ignored.
     */
    public static int count() {
        return 9;
    }
}
