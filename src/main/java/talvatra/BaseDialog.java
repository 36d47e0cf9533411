package talvatra;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A dialog that fills its controls with populate once they exist.
 */
public abstract class BaseDialog extends Dialog {
    protected BaseDialog(int style, String title, String id, String text, @NotNull AppFrame owner) {
        super(style, id, text, null, owner);

        setTitle(title);
    }

    @Override
    public void open(@Nullable Task okTask) {
        super.open(okTask);

        populate();
    }

    protected void populate() {
    }
}
