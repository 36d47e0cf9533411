/*
 * A class with no members, taken by PropertyViewHandler's constructor.
 */
package talvatra;

public class PropertyModel {
}
