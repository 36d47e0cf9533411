/*
 * Callback applied to one SWT button at a time.
 */
package talvatra;

import org.eclipse.swt.widgets.Button;

public interface ButtonVisitor {
    void visit(Button button);
}
