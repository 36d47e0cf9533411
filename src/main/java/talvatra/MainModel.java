/*
 * Owns one Dialogs instance, created with the model and returned by every getDialogs call.
 */
package talvatra;

public class MainModel {
    private final Dialogs dialogs = new Dialogs();

    public Dialogs getDialogs() {
        return dialogs;
    }
}
