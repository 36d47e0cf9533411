/*
 * Built from a history provider and an appearance service.
 */
package talvatra;

public class FileLabelProvider {
    public FileLabelProvider(HistoryProvider historyProvider, AppearanceService appearanceService) {
    }
}
