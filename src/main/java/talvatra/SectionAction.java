/*
 * Base for selection-driven actions that belong to a toolbar section; subclasses reach the
 * section's container and its viewer through it.
 */
package talvatra;

import org.jetbrains.annotations.NotNull;

abstract class SectionAction extends SelectionAction {
    private final ToolbarSection section;

    protected SectionAction(@NotNull ItemSelection context, @NotNull ToolbarSection section) {
        super(context);

        this.section = section;
    }

    @NotNull
    protected final ToolbarSection getSection() {
        return section;
    }

    @NotNull
    protected final ItemViewer getSite() {
        return section.getSite();
    }
}
