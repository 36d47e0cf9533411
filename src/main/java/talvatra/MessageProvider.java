/*
 * A class with no members, so its instances hold no state of their own.
 */
package talvatra;

public class MessageProvider {
}
