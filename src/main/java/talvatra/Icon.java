/*
 * A marker interface for icons that declares no methods; ImageIcon is one implementation.
 */
package talvatra;

public interface Icon {
}
