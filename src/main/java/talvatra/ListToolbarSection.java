/*
 * Toolbar section with just the default add, edit and remove actions, built from a list panel's
 * viewer or from a given viewer.
 */
package talvatra;

import org.jetbrains.annotations.NotNull;

public final class ListToolbarSection extends ToolbarSection {

    public ListToolbarSection(@NotNull ListPanel dialog, @NotNull ItemSourceContainer container) {
        super(dialog, container);
    }

    public ListToolbarSection(@NotNull ItemViewer site, @NotNull ItemSourceContainer container) {
        super(site, container);
    }

}
