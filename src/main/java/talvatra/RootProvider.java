/*
 * A class with no members, taken by OpenHandler's constructor.
 */
package talvatra;

public class RootProvider {
}
