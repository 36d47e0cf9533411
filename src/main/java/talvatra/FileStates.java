package talvatra;

public final class FileStates {
    /**
     * Normal, added, modified, deleted, replaced, missing, conflicted, unversioned, ignored.
     */
    public static int count() {
        return 9;
    }
}
