/*
 * Toolbar section for ordered lists that adds move-up and move-down actions, bound to Alt+Up and
 * Alt+Down. Both actions share the section's selection context and the viewer's control.
 * createControl puts the two move actions in front of the caller's extra commands, so they appear
 * after the built-in add, edit and remove buttons and before the caller's buttons.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

public final class ReorderToolbarSection extends ToolbarSection {
    public static final KeyShortcut moveDownKey = KeyShortcut.of(SWT.ALT, SWT.ARROW_DOWN);

    public static final KeyShortcut moveUpKey = KeyShortcut.of(SWT.ALT, SWT.ARROW_UP);

    private final SectionAction moveUpAction;

    private final SectionAction moveDownAction;

    public ReorderToolbarSection(@NotNull ListPanel dialog, @NotNull OrderedItemContainer container) {
        super(dialog, container);

        Control control = dialog.getViewer().getControl();
        ItemSelection context = getContext();

        moveUpAction = new MoveUpAction(context, this, control);
        moveDownAction = new MoveDownAction(context, this, control);

        ListPanelSupport.install(dialog);
    }

    @Override
    public Control createControl(List list, @NotNull Composite composite) {
        // The extra 2 slots are for the two move actions placed ahead of the caller's entries.
        List allItems = new ArrayList<>(list.size() + 2);
        allItems.add(moveUpAction);
        allItems.add(moveDownAction);
        allItems.addAll(list);

        return super.createControl(allItems, composite);
    }
}
