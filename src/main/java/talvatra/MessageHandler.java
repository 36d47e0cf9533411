/*
 * An interface with no members, taken by MessageDialog's constructor as an optional handler.
 */
package talvatra;

public interface MessageHandler {
}
