/*
 * Holds one dialog factory, created with the services and returned on every call.
 */
package talvatra;

public class UiServices {
    private final DialogFactory dialogFactory = new DialogFactory();

    public DialogFactory getDialogFactory() {
        return dialogFactory;
    }
}
