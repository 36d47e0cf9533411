/*
 * Configuration type taken by the commit message history and template handlers.
 */
package talvatra;

public class Configuration {
}
