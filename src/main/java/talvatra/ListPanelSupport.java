package talvatra;

import java.util.List;

import org.eclipse.swt.SWT;
import org.jetbrains.annotations.NotNull;

/**
 * Gives a list panel's viewer the move shortcuts of the actions that follow its selection.
 */
public final class ListPanelSupport {
    private ListPanelSupport() {
    }

    public static void install(@NotNull ListPanel panel) {
        ItemSelection selection = ItemSelection.of(panel.getViewer());

        panel.getViewer().getControl().addListener(SWT.KeyDown, e -> {
            for (SelectionAction action : List.copyOf(selection.actions)) {
                KeyShortcut key = action.getShortcut();
                if ((key == ReorderToolbarSection.moveUpKey || key == ReorderToolbarSection.moveDownKey) && key.matches(e)) {
                    // The list must not move its selection on the same key.
                    e.doit = false;
                    if (action.isEnabled()) {
                        action.run();
                    }
                }
            }
        });
    }
}
