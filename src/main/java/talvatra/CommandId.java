/*
 * Record wrapping an id string; its generated equals and hashCode compare that string, so equal
 * ids match as map keys.
 */
package talvatra;

public record CommandId(String id) {
}
