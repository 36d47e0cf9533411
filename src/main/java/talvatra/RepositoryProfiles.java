/*
 * A class with no members; each Repositories holds one instance.
 */
package talvatra;

public class RepositoryProfiles {
}
