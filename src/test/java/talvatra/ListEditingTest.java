/*
 * Tests the list toolbar sections and BulkItemAction against an SWT multi-select list that shows
 * the three items "a", "b" and "c". JUnit builds a new instance for each test, so every test gets
 * a fresh shell, list and viewer. The inner Container answers edit requests at once: a new item
 * becomes "new", and an existing item gets "2" appended. Tests press buttons by their text through
 * Ui and send key and selection events straight to the list. They then check the list's visible
 * order and its selection index. The last test runs BulkItemAction's item loops in a dialog owned
 * by its own AppFrame.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ListEditingTest {
    /**
     * Parent of the list and of every section's controls; close disposes it after each test,
     * together with all of them.
     */
    private final Shell shell = new Shell(Ui.display());

    private final ItemList items = new ItemList(List.of("a", "b", "c"));

    /**
     * SWT.MULTI allows the two-row selection used in enableRules and the select-all in indexRules.
     */
    private final org.eclipse.swt.widgets.List list = new org.eclipse.swt.widgets.List(shell, SWT.MULTI);

    private final ItemViewer viewer = new ItemViewer(list, items);

    private final List<Object> edited = new ArrayList<>();

    private final Container container = new Container();

    /**
     * The same object serves as container for both ListToolbarSection and ReorderToolbarSection.
     */
    private final class Container implements ItemSourceContainer, OrderedItemContainer {
        @Override
        public ItemList getItems() {
            return items;
        }

        @Override
        public void modifyItems(ToolbarSection section, Object item, Consumer callback) {
            // This is where the strings in the assertions come from. Add passes null and gets
            // "new", and copying the selected "b" gives "b2".
            callback.accept(item == null ? "new" : item + "2");
        }

        @Override
        public void modifyItemsThen(Object item, ToolbarSection section, Runnable callback) {
            // Records each item opened for editing; the first test expects exactly "new" here
            // after a double-click.
            edited.add(item);
            callback.run();
        }
    }

    @AfterEach
    void close() {
        shell.dispose();
    }

    /**
     * Copy is switched on before the controls are made, and the reorder tests then find a
     * "Copy..." button. No extra commands are passed in.
     */
    private ReorderToolbarSection reorder() {
        ReorderToolbarSection section = new ReorderToolbarSection(() -> viewer, container);
        section.enableCopy();
        shell.setLayout(new FillLayout());
        section.createControl(List.of(), shell);
        return section;
    }

    /**
     * Ui.find gives null for a missing button, so asking about a button that doesn't exist throws
     * NullPointerException rather than returning false.
     */
    private boolean enabled(String text) {
        return Ui.find(shell, Button.class, text).isEnabled();
    }

    /**
     * Fires KeyDown only at the Java listeners on the list, so just the handlers that the sections
     * added react to it.
     */
    private void key(int modifiers, int key) {
        Event event = new Event();
        event.stateMask = modifiers;
        event.keyCode = key;
        list.notifyListeners(SWT.KeyDown, event);
    }

    /**
     * The order is the item texts joined, for example "ab2bc" for a, b2, b, c. The selected value
     * is the first selected index, or -1 when nothing is selected.
     */
    private void assertState(String order, int selected) {
        assertEquals(order, String.join("", Arrays.asList(list.getItems())));
        assertEquals(selected, list.getSelectionIndex());
    }

    @Test
    void listSectionAddsEditsAndRemoves() {
        ListToolbarSection section = new ListToolbarSection(viewer, container);
        // Instance initializer: the text is set before initialize() runs on the section's context.
        Command extra = new SelectionAction(section.getContext()) {
            {
                setText("Extra");
                initialize();
            }
        };
        Control control = section.createControl(Arrays.asList(null, extra), shell);

        List<String> texts = new ArrayList<>();
        section.forEachButton(button -> texts.add(button.getText()));
        assertEquals(List.of("Add...", "Edit...", "Remove", "Extra"), texts);
        // Add, gap, Edit, separator, Remove, separator, Extra.
        assertEquals(7, ((Composite) control).getChildren().length);

        // Nothing is selected, so "new" is appended after "c" and selected at index 3.
        Ui.click(shell, "Add...");
        assertState("abcnew", 3);
        // DefaultSelection is the double-click event; it edits the selected "new", and the
        // container records it.
        list.notifyListeners(SWT.DefaultSelection, new Event());
        assertEquals(List.of("new"), edited);
        // Delete without modifiers removes "new" and selects the row above it, index 2.
        key(0, SWT.DEL);
        assertState("abc", 2);
    }

    @Test
    void reorderSectionCopiesAndMoves() {
        // Trace: "b" at 1 is copied to "b2", which goes in at 1 and is selected. Move Up swaps it
        // with "a" to index 0, and Move Down brings it back. Alt+Down puts it after "b" at 2, and
        // Alt+Up returns it to 1.
        reorder();
        viewer.select(1);
        Ui.click(shell, "Copy...");
        assertState("ab2bc", 1);
        Ui.click(shell, "Move Up");
        assertState("b2abc", 0);
        Ui.click(shell, "Move Down");
        assertState("ab2bc", 1);
        key(SWT.ALT, SWT.ARROW_DOWN);
        assertState("abb2c", 2);
        key(SWT.ALT, SWT.ARROW_UP);
        assertState("ab2bc", 1);
        // Without Alt the keys are the list's own.
        key(0, SWT.ARROW_UP);
        // The event reaches only listeners, so the native list doesn't move its selection either,
        // and it stays at 1.
        assertState("ab2bc", 1);
    }

    @Test
    void enableRules() {
        // Trace: with no selection only Add is on. With two rows only Remove is on. Row 0 enables
        // Copy, Edit and Move Down but not Move Up. The last row, 2, turns Move Down off.
        ReorderToolbarSection section = reorder();
        assertTrue(enabled("Add..."));
        for (String text : List.of("Copy...", "Edit...", "Remove", "Move Up", "Move Down")) {
            assertFalse(enabled(text), text);
        }
        list.setSelection(new int[] {0, 1});
        // SWT doesn't send Selection for a programmatic setSelection, so it is sent by hand for
        // the section to update.
        list.notifyListeners(SWT.Selection, new Event());
        assertTrue(enabled("Remove"));
        assertFalse(enabled("Edit...") || enabled("Copy...") || enabled("Move Down"));
        viewer.select(0);
        assertTrue(enabled("Copy...") && enabled("Edit...") && enabled("Move Down"));
        assertFalse(enabled("Move Up"));
        viewer.select(2);
        assertFalse(enabled("Move Down"));
        // A disabled command does nothing when run anyway.
        Ui.click(shell, "Move Down");
        assertState("abc", 2);
        // A replaced action is disposed and stays disabled.
        Command edit = section.getEditCommand();
        section.setEditAction(null);
        assertFalse(edit.isEnabled());
    }

    @Test
    void indexRules() {
        reorder();
        viewer.select(0);
        Ui.click(shell, "Add...");
        // With row 0 selected the new item goes in ahead of it. In the first test nothing was
        // selected and it went to the end.
        assertState("newabc", 0);
        viewer.select(-1);
        Ui.click(shell, "Add...");
        // The item is there already, so it is only selected.
        assertState("newabc", 0);
        viewer.select(3);
        Ui.click(shell, "Remove");
        // Removing "c", the last row, selects the row above, "b" at 2.
        assertState("newab", 2);
        list.selectAll();
        Ui.click(shell, "Remove");
        // After everything is removed the list is empty and the selection index is -1.
        assertState("", -1);
    }

    @Test
    void bulkActionSkipsOnlyTheExcludedItem() {
        AppFrame frame = new AppFrame(Ui.display(), "Owner");
        List<Object> processed = new ArrayList<>();
        // A distinct object equal to the literal "b", so the test shows that exclusion goes by
        // this one instance. The equal "b" in the list is still processed.
        String excluded = new String("b");
        List<Object> all = List.of("a", excluded, "b", "c");
        BulkItemAction action = new BulkItemAction("Bulk", "bulk", "Process", "All items", frame) {
            @Override
            protected void processItem(Object item) {
                processed.add(item);
            }

            @Override
            protected Control createContents(Composite parent) {
                return new Composite(parent, SWT.NONE);
            }

            @Override
            protected void applySelection(Object selection) {
            }

            @Override
            protected void loadData() {
                // The assertion after open shows that this consumer runs once, with a null
                // selection, and that loading processes none of the items.
                runOnItems(all, selected -> processed.add("loaded " + selected));
            }

            @Override
            protected void applyWithCallback(Object selection, Consumer callback) {
                // After OK, processItems inside the callback yields "a", "b" and "c": the excluded
                // instance is skipped and the equal literal kept. Runnable can't throw checked
                // exceptions, so OperationException is wrapped.
                runOnItemsExcept(excluded, all, () -> {
                    try {
                        processItems();
                    } catch (OperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
                callback.accept(excluded);
            }
        };
        action.open(null);
        assertEquals(List.of("loaded null"), processed);
        Ui.click(Ui.findShell("Bulk"), "OK");
        assertEquals(List.of("loaded null", "a", "b", "c"), processed);
        assertTrue(action.getShell().isDisposed());
        processed.clear();
        // A later runOnItems processes all four, the excluded instance included, so the exclusion
        // didn't last past its own run.
        action.runOnItems(all, selected -> {
            try {
                action.processItems();
            } catch (OperationException e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(all, processed);
        // This frame's shell isn't the test's shell, so close() doesn't dispose it and it is
        // disposed here.
        frame.getShell().dispose();
    }
}
