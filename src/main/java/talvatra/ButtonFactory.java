/*
 * Static helper that binds an SWT push button to a command through one update routine, run at
 * creation and on every state change, plus a selection listener.
 */
package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.NotNull;

final class ButtonFactory {
    private ButtonFactory() {
    }

    // The button shows the command's text and follows its enabled state; pressing it runs it.
    @NotNull
    static Button create(@NotNull Command command, @NotNull Composite parent) {
        Button button = new Button(parent, SWT.PUSH);
        Runnable update = () -> {
            // State changes can arrive after the button is gone; SWT throws on disposed widgets,
            // so those calls are skipped.
            if (!button.isDisposed()) {
                button.setText(command.getText());
                button.setEnabled(command.isEnabled());
            }
        };
        update.run();
        command.addStateListener(update);
        button.addListener(SWT.Selection, e -> command.run());
        return button;
    }
}
