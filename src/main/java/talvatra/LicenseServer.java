/*
 * An empty class with no fields, constructors or methods of its own.
 */
package talvatra;

public class LicenseServer {
}
