/*
 * Clipboard type of this package, distinct from SWT's class of that name.
 */
package talvatra;

public class Clipboard {
}
