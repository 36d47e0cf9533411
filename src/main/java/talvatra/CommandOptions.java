/*
 * Command options type; CommandRegistry creates one instance and returns it.
 */
package talvatra;

public class CommandOptions {
}
