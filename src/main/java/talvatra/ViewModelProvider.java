/*
 * Keeps one progress handler and one selection model, created with the provider and shared by
 * every caller.
 */
package talvatra;

public class ViewModelProvider {
    private final ProgressHandler progressHandler = new ProgressHandler();
    private final SelectionModel selectionModel = new SelectionModel();

    public ProgressHandler getProgressHandler() {
        return progressHandler;
    }

    public SelectionModel getSelectionModel() {
        return selectionModel;
    }
}
