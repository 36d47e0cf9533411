/*
 * A class with no members, passed to the file history manager.
 */
package talvatra;

public class FileHistorySource {
}
