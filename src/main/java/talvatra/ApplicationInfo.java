/*
 * Application info type, carrying no fields or methods of its own.
 */
package talvatra;

public class ApplicationInfo {
}
