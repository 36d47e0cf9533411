/*
 * A class with no members, so its instances hold no state.
 */
package talvatra;

public class RevisionCache {
}
