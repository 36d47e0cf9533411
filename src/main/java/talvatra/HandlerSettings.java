/*
 * Holds the settings that HandlerStore keeps with each registered handler; the class declares no
 * members.
 */
package talvatra;

public class HandlerSettings {
}
