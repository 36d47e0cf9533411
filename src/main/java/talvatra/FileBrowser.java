/*
 * A class with no fields, methods or constructors of its own.
 */
package talvatra;

public class FileBrowser {
}
