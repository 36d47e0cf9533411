/*
 * Marker subtype of ItemContainer that ListToolbarSection requires; it adds no methods.
 */
package talvatra;

public interface ItemSourceContainer extends ItemContainer {
}
