/*
 * Appearance service type with no state or behavior of its own.
 */
package talvatra;

public class AppearanceService {
}
