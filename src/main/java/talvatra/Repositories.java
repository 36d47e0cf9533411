/*
 * Owns one RepositoryProfiles instance, created with it and returned by getProfiles.
 */
package talvatra;

public class Repositories {
    private final RepositoryProfiles profiles = new RepositoryProfiles();

    public RepositoryProfiles getProfiles() {
        return profiles;
    }
}
