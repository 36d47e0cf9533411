/*
 * A class with no members, passed to the exit handler and to the bookmark task.
 */
package talvatra;

public class DataService {
}
