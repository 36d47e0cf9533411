/*
 * Command context type; CommandService creates one and hands it out.
 */
package talvatra;

public class CommandContext {
}
