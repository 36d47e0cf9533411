/*
 * Sheet-style dialog base that tracks a selection and a pending one. applyPendingSelection records
 * the pending value and starts a task that hands the current selection to a consumer.
 * applySelectionAndRun sets the selection first and then starts a task running a callback.
 * Configuring the shell applies the selection, or else the pending one. commit gets a result from
 * applyWithCallback, stores it and then runs the base commit.
 */
package talvatra;

import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SelectionShell extends BaseDialog {
    Object selection;

    private Object pendingSelection;

    protected abstract void applySelection(@NotNull Object selection);

    protected abstract void loadData();

    protected abstract void applyWithCallback(@Nullable Object selection, Consumer callback);

    protected SelectionShell(@NotNull String title, String widgetType, String hints, String style, @NotNull AppFrame layout) {
        super(SWT.SHEET | SWT.DIALOG_TRIM | SWT.RESIZE, title, widgetType, hints, layout);

        setDescription(style);
    }

    @Override
    protected void configureShell(@NotNull Shell shell) {
        super.configureShell(shell);

        // The real selection takes priority over the pending one; if neither is set, nothing is
        // applied.
        if (selection != null) {
            applySelection(selection);
        } else if (pendingSelection != null) {
            applySelection(pendingSelection);
        }
    }

    @Override
    protected void populate() {
        loadData();
    }

    @Override
    protected void commit() {
        applyWithCallback(selection, selected -> {
            // A selection that is already set must come back as the same object. Only a null
            // selection can be replaced.
            JsonUtils.assertTrue(selection == null || selected == selection);

            selection = selected;

            refresh();
        });
    }

    protected final void applyWithoutSelection(Consumer callback) {
        applyPendingSelection(null, callback);
    }

    public final void applyPendingSelection(@Nullable Object pending, Consumer callback) {
        pendingSelection = pending;

        runTask(new SelectionConsumerTask(this, callback));
    }

    public final void applySelectionAndRun(@NotNull Object selection, Runnable callback) {
        this.selection = selection;

        runTask(new SelectionRunnableTask(this, callback));
    }

    private void refresh() {
        // This calls the base commit directly, because commit is overridden in this class to do
        // the selection handling.
        super.commit();
    }
}
