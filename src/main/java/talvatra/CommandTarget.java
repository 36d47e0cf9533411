/*
 * Command target type; CommandRegistry creates one and shares it with its selection action.
 */
package talvatra;

public class CommandTarget {
}
