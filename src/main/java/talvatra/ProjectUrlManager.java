/*
 * A class with no members, taken by OpenProjectHandler's constructor.
 */
package talvatra;

public class ProjectUrlManager {
}
