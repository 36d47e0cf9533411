/*
 * Matches SWT key events against one key code and one modifier set.
 */
package talvatra;

import org.eclipse.swt.widgets.Event;

/**
 * A key with its modifier mask, as SWT names them.
 */
public final class KeyShortcut {
    private final int modifiers;
    private final int key;

    private KeyShortcut(int modifiers, int key) {
        this.modifiers = modifiers;
        this.key = key;
    }

    public static KeyShortcut of(int modifiers, int key) {
        return new KeyShortcut(modifiers, key);
    }

    public boolean matches(Event event) {
        // Only the modifier bits of stateMask count, so held mouse buttons are ignored, and they
        // must match exactly: Shift+Del does not match a shortcut without modifiers.
        return event.keyCode == key && (event.stateMask & org.eclipse.swt.SWT.MODIFIER_MASK) == modifiers;
    }
}
