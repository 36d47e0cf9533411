/*
 * Marker subtype of ItemContainer that the reorder section and the move actions require; it adds
 * no methods.
 */
package talvatra;

public interface OrderedItemContainer extends ItemContainer {
}
