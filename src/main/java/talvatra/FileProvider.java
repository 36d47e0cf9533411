/*
 * A class with no members, passed to both deploy mirror handlers.
 */
package talvatra;

public class FileProvider {
}
