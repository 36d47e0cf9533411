/*
 * Message severities, each carrying the SWT system icon constant that MessageDialog shows beside
 * the text.
 */
package talvatra;

import org.eclipse.swt.SWT;

public enum MessageSeverity {
    WARNING(SWT.ICON_WARNING);

    final int icon;

    MessageSeverity(int icon) {
        this.icon = icon;
    }
}
