/*
 * Creates a plain SWT Composite with no style bits under the given parent.
 */
package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public final class CompositeFactory {
    private CompositeFactory() {
    }

    public static Composite create(Composite parent) {
        return new Composite(parent, SWT.NONE);
    }
}
