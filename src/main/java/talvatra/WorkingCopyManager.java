/*
 * Working copy manager type with no fields or methods of its own.
 */
package talvatra;

public class WorkingCopyManager {
}
