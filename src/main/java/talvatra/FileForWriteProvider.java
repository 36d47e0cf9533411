/*
 * Holds one root provider, created with it and returned on every call.
 */
package talvatra;

public class FileForWriteProvider {
    private final RootProvider rootProvider = new RootProvider();

    public RootProvider getRootProvider() {
        return rootProvider;
    }
}
