/*
 * Lays out a row of command buttons in a composite. Each new button is added both to the row
 * layout and to a list that the caller owns. Separators are lazy: markSeparator only sets a flag,
 * and the next real button turns that flag into a separator, or into a plain gap if no flag is
 * set.
 */
package talvatra;

import java.util.List;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ButtonRowBuilder {
    private final List buttons;

    private final Composite parent;

    private final ButtonRowLayout buttonLayout;

    private boolean pendingSeparator;

    ButtonRowBuilder(List buttons, @NotNull Composite parent) {
        this.buttons = buttons;
        this.parent = parent;

        this.buttonLayout = ButtonRowLayout.create(this.parent);
    }

    protected void addButton(@Nullable Command command) {
        // A null command adds nothing and leaves any pending separator for the next button.
        if (command == null) {
            return;
        }

        flushSeparator();

        Button button = ButtonFactory.create(command, parent);

        buttonLayout.add(button);
        buttons.add(button);
    }

    protected void markSeparator() {
        pendingSeparator = true;
    }

    // Every button but the first is preceded by either a separator or a plain gap.
    private void flushSeparator() {
        // With no buttons yet, nothing is added and the flag stays set, so it carries over to the
        // second button.
        if (buttonLayout.getButtonCount() > 0) {
            if (pendingSeparator) {
                buttonLayout.addSeparator();
                pendingSeparator = false;
            } else {
                buttonLayout.addGap();
            }
        }
    }
}
