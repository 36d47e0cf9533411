/*
 * Builds the button bar for a list viewer. It creates default add, edit and remove actions on one
 * shared selection context, lets callers replace or drop them, and adds copy on request.
 * createControl lays out add, copy, edit and remove, then the caller's commands after a separator.
 * It also registers edit as the viewer's default action and remove as its delete action. Created
 * buttons collect in a list that forEachButton walks.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ToolbarSection {
    /**
     * Both controls must have the same non-null parent. The anchor is excluded from that parent's
     * layout and the replacement included, followed by one layout update.
     */
    public static void attachAfter(@NotNull Control anchor, @NotNull Control replacement) {
        Composite parent = anchor.getParent();
        Composite replacementParent = replacement.getParent();

        JsonUtils.assertNotNull(parent);
        JsonUtils.assertNotNull(replacementParent);
        JsonUtils.assertTrue(parent == replacementParent);

        LayoutHelper helper = LayoutHelper.of(replacementParent);

        helper.exclude(anchor);
        helper.include(replacement);
        helper.update();
    }

    private final List buttons;

    private final ItemContainer container;

    private final ItemViewer site;

    private final ItemSelection context;

    private SectionAction addAction;

    private SectionAction copyAction;

    private SectionAction editAction;

    private SectionAction removeAction;

    protected ToolbarSection(@NotNull ListPanel dialog, @NotNull ItemContainer container) {
        this(dialog.getViewer(), container);
    }

    protected ToolbarSection(@NotNull ItemViewer site, @NotNull ItemContainer container) {
        this.buttons = new ArrayList<>();

        this.container = container;
        this.site = site;
        // All default actions, and any copy action, share this one context.
        this.context = ItemSelection.of(this.site);

        this.addAction = new AddAction(this.context, this);
        this.editAction = new EditAction(this.context, this);
        this.removeAction = new RemoveAction(this.context, this);
    }

    public final ItemContainer getContainer() {
        return container;
    }

    @NotNull
    public final ItemSelection getContext() {
        return context;
    }

    @NotNull
    public ItemViewer getSite() {
        return site;
    }

    /**
     * The previous action is disposed. Passing null drops the add button, because createControl
     * skips null actions.
     */
    public void setAddAction(@Nullable SectionAction action) {
        if (addAction != null) {
            addAction.dispose();
        }

        this.addAction = action;
    }


    /**
     * This may be called only once; a second call fails the assertion. It must run before
     * createControl for a copy button to appear.
     */
    public void enableCopy() {
        JsonUtils.assertTrue(copyAction == null);

        this.copyAction = new CopyAction(context, this);
    }

    /**
     * The previous action is disposed. With null, there is no edit button and no default action is
     * registered on the viewer.
     */
    public void setEditAction(@Nullable SectionAction action) {
        if (editAction != null) {
            editAction.dispose();
        }

        this.editAction = action;
    }

    /**
     * The previous action is disposed. With null, there is no remove button and no delete action
     * is registered on the viewer.
     */
    public void setRemoveAction(@Nullable SectionAction action) {
        if (removeAction != null) {
            removeAction.dispose();
        }

        this.removeAction = action;
    }

    // A null entry in the list stands for a separator.
    public Control createControl(List list, @NotNull Composite parent) {
        Composite composite = SwtUtils.createButtonPanel(parent);

        // The builder appends to the section's own button list, so calling createControl twice
        // collects both sets of buttons.
        ButtonRowBuilder builder = new ButtonRowBuilder(buttons, composite);

        if (addAction != null) {
            builder.addButton(addAction);
        }

        if (copyAction != null) {
            builder.addButton(copyAction);
        }

        if (editAction != null) {
            builder.addButton(editAction);
        }

        if (removeAction != null) {
            // Remove gets a separator before it unless it is the first button in the row.
            builder.markSeparator();
            builder.addButton(removeAction);
        }

        // If no built-in button was added, this flag is still pending after the caller's first
        // button, so the second button gets the separator.
        builder.markSeparator();

        for (Command button : (List<Command>) list) {
            // Consecutive nulls only set the same flag again, so they produce a single separator.
            if (button == null) {
                builder.markSeparator();
                continue;
            }

            builder.addButton(button);
        }

        if (editAction != null) {
            site.setDefaultAction(editAction);
        }

        if (removeAction != null) {
            site.setDeleteAction(removeAction);
        }

        return composite;
    }

    public void forEachButton(ButtonVisitor visitor) {
        for (Button button : (List<Button>) buttons) {
            visitor.visit(button);
        }
    }

    @NotNull
    public Command getEditCommand() {
        // This fails the assertion if the edit action was set to null.
        return JsonUtils.assertNotNull(editAction);
    }
}
