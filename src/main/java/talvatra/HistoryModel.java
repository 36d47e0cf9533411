/*
 * A model class that declares no members, so its instances carry no state.
 */
package talvatra;

public class HistoryModel {
}
