package talvatra;

import org.jetbrains.annotations.NotNull;

/**
 * Runs code on the UI thread of a dialog.
 */
public interface UiContext
{
	void asyncExec( @NotNull Runnable runnable );
}
