/*
 * Base for commands tied to a selection context. initialize subscribes to an ItemSelection and
 * computes the first enabled state. Each later selection change reruns updateState, which asks
 * isEnabled(context) and notifies the state listeners. run rechecks checkApplicable before
 * perform, which calls execute by default. dispose unsubscribes and keeps the action disabled.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An action on a selection: its enabled state follows the selection, and running it performs the
 * action on that selection.
 */
public abstract class SelectionAction implements Command {
    private final Object context;

    private final List<Runnable> stateListeners = new ArrayList<>();

    /**
     * Kept in a field so the very same Runnable is passed to addListener and later to
     * removeListener in dispose.
     */
    private final Runnable selectionListener = this::updateState;

    private String text;

    @Nullable
    private KeyShortcut shortcut;

    private boolean checkable;

    private boolean checked;

    private boolean enabled;

    private boolean disposed;

    protected SelectionAction(@NotNull Object context) {
        this.context = context;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        fireStateChanged();
    }

    @Nullable
    public KeyShortcut getShortcut() {
        return shortcut;
    }

    /**
     * Unlike setText and setChecked, this setter notifies no state listener, and setCheckable
     * behaves the same way.
     */
    public void setShortcut(@Nullable KeyShortcut shortcut) {
        this.shortcut = shortcut;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        fireStateChanged();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void addStateListener(Runnable listener) {
        stateListeners.add(listener);
    }

    /**
     * Follows the changes of an item selection from now on and reads the first state.
     */
    public void initialize() {
        // Only an ItemSelection context is followed. For any other context, enabled changes only
        // when updateState is called directly.
        if (context instanceof ItemSelection) {
            ((ItemSelection) context).addListener(selectionListener);
            ((ItemSelection) context).actions.add(this);
        }
        updateState();
    }

    public void updateState() {
        enabled = !disposed && isEnabled(context);
        fireStateChanged();
    }

    /**
     * Stops following the selection and leaves the action disabled.
     */
    public void dispose() {
        if (context instanceof ItemSelection) {
            ((ItemSelection) context).removeListener(selectionListener);
            ((ItemSelection) context).actions.remove(this);
        }
        // Set before updateState, so the last recompute yields false and listeners see the action
        // switch off.
        disposed = true;
        updateState();
    }

    /**
     * Performs the action if it still applies to the selection.
     */
    @Override
    public void run() {
        // The selection may have changed since enabled was computed, so applicability is checked
        // again here.
        if (!disposed && checkApplicable(context)) {
            perform(context);
        }
    }

    protected boolean isEnabled(@NotNull Object context) {
        return true;
    }

    protected boolean isEnabledFor(@NotNull ItemSelection context) {
        return true;
    }

    protected boolean checkApplicable(@NotNull Object context) {
        return isEnabled(context);
    }

    protected void perform(@NotNull Object context) {
        execute(context);
    }

    protected void execute(@NotNull Object context) {
    }

    private void fireStateChanged() {
        // Loops over a copy, so a listener that adds listeners during notification causes no
        // ConcurrentModificationException.
        for (Runnable listener : new ArrayList<>(stateListeners)) {
            listener.run();
        }
    }
}
