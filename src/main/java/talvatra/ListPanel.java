package talvatra;

import org.jetbrains.annotations.NotNull;

/**
 * A window part that shows its items in one viewer.
 */
public interface ListPanel {
    @NotNull
    ItemViewer getViewer();
}
