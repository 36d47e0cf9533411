package talvatra;

public final class RepositoryDirectoryStates {
    /**
     * Directory, trunk, branch, tag.
     */
    public static int count() {
        return 4;
    }
}
