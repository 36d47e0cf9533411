/*
 * Builds a small SWT window in which a list of three named items is edited through a
 * ReorderToolbarSection, and runs its event loop until the shell is disposed. The anonymous
 * OrderedItemContainer gives the section the shared ItemList and answers its add, copy and edit
 * requests, using prompt for names the user types. A SelectionAction adds a "Mark Others" entry to
 * the toolbar and hands the selected item to Marker. Marker appends " *" to every item except that
 * one and then fires a change on the list. The viewer, the container and the marker all hold the
 * same ItemList instance.
 */
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import talvatra.AppFrame;
import talvatra.BulkItemAction;
import talvatra.ItemList;
import talvatra.ItemSelection;
import talvatra.ItemViewer;
import talvatra.OrderedItemContainer;
import talvatra.ReorderToolbarSection;
import talvatra.SelectionAction;
import talvatra.ToolbarSection;

/**
 * A list of names edited with the reorder toolbar section: add, copy, edit, remove, move up and
 * down, and "Mark Others", which marks every item but the selected one.
 */
public class ListEditorExample {
    /**
     * Mutable list entry: Edit and Marker change name in place, and toString returns it. That name
     * is the text the copy request and the edit prompt start from.
     */
    static final class Item {
        String name;

        Item(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static void main(String[] args) {
        Display display = Display.getDefault();
        AppFrame frame = new AppFrame(display, "List Editor");
        Shell shell = frame.getShell();
        Composite panel = new Composite(shell, SWT.NONE);
        panel.setLayout(new GridLayout(1, false));

        ItemList items = new ItemList(List.of(new Item("Alpha"), new Item("Beta"), new Item("Gamma")));
        // SWT.MULTI allows several rows to be selected at once, and the FILL layout data with grab
        // set lets the list take the free space of the one-column grid.
        org.eclipse.swt.widgets.List list = new org.eclipse.swt.widgets.List(panel, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
        list.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        ItemViewer viewer = new ItemViewer(list, items);

        OrderedItemContainer container = new OrderedItemContainer() {
            @Override
            public ItemList getItems() {
                return items;
            }

            // item is null for an add request and is the item to copy otherwise. Copying "Beta"
            // creates "Beta (copy)". When the add prompt is closed without OK, name is null and
            // the callback is never called, so no item is created.
            @Override
            public void modifyItems(ToolbarSection section, Object item, Consumer callback) {
                // Add asks for a name; copy takes the original's name.
                String name = item == null ? prompt(shell, "Add", "") : item + " (copy)";
                if (name != null) {
                    callback.accept(new Item(name));
                }
            }

            // Edits the item in place, with the prompt starting from its current name. callback
            // runs only after the new name is set, so whatever it triggers sees the change.
            // Closing the prompt without OK leaves both the item and callback untouched.
            @Override
            public void modifyItemsThen(Object item, ToolbarSection section, Runnable callback) {
                String name = prompt(shell, "Edit", item.toString());
                if (name != null) {
                    ((Item) item).name = name;
                    callback.run();
                }
            }
        };

        // The section reaches the viewer through a supplier and uses the container for its list
        // operations. Copy is enabled before the section builds its control below.
        ReorderToolbarSection section = new ReorderToolbarSection(() -> viewer, container);
        section.enableCopy();

        Marker marker = new Marker(frame, items);
        // Enabled only while the selection context holds an item, and execute passes that same
        // item to Marker as the one to leave unmarked.
        SelectionAction markOthers = new SelectionAction(ItemSelection.of(viewer)) {
            @Override
            protected boolean isEnabled(Object context) {
                return ((ItemSelection) context).getItem() != null;
            }

            @Override
            protected void execute(Object context) {
                marker.markAllBut(((ItemSelection) context).getItem());
            }
        };
        markOthers.setText("Mark Others");
        markOthers.initialize();

        // Builds the toolbar in the panel, passing markOthers as an extra action alongside the
        // section's own operations.
        section.createControl(List.of(markOthers), panel);

        shell.setSize(560, 320);
        frame.open();
        // Dispatches pending events and sleeps when none are waiting, until the main shell is
        // disposed.
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
    }

    // Asks for a name in a small window; null when it is closed without OK.
    static String prompt(Shell parent, String title, String initial) {
        // APPLICATION_MODAL blocks input to the application's other windows while the prompt is
        // open.
        Shell shell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
        shell.setText(title);
        shell.setLayout(new GridLayout(2, false));
        Text text = new Text(shell, SWT.BORDER);
        text.setText(initial);
        text.setLayoutData(new GridData(200, SWT.DEFAULT));
        Button ok = new Button(shell, SWT.PUSH);
        ok.setText("OK");
        // A one-element array lets the listener lambda store the text, because a captured local
        // must be effectively final. The value stays null unless OK is pressed.
        String[] result = {null};
        ok.addListener(SWT.Selection, e -> {
            result[0] = text.getText();
            shell.close();
        });
        // With OK as the default button, pressing Enter in the text field acts like clicking OK.
        shell.setDefaultButton(ok);
        shell.pack();
        shell.open();
        // Nested event loop: prompt does not return until its shell is disposed, so callers get
        // the typed name synchronously.
        while (!shell.isDisposed()) {
            if (!shell.getDisplay().readAndDispatch()) {
                shell.getDisplay().sleep();
            }
        }
        return result[0];
    }

    // Appends a mark to every item but the excluded one.
    static final class Marker extends BulkItemAction {
        private final ItemList items;

        Marker(AppFrame frame, ItemList items) {
            super("Mark Others", "markOthers", "Mark the other items", null, frame);
            this.items = items;
        }

        void markAllBut(Object excluded) {
            // The runnable calls processItems and only then fires a change on items, so listeners
            // see the marked names. The checked OperationException is wrapped in
            // IllegalStateException because Runnable cannot throw it.
            runOnItemsExcept(excluded, items, () -> {
                try {
                    processItems();
                } catch (talvatra.OperationException e) {
                    throw new IllegalStateException(e);
                }
                items.fireChanged();
            });
        }

        /**
         * Appends on every call, so marking "Alpha" twice gives "Alpha * *".
         */
        @Override
        protected void processItem(Object item) {
            ((Item) item).name += " *";
        }

        /**
         * Marker has no contents of its own: it returns an empty composite, and the selection and
         * data hooks below do nothing.
         */
        @Override
        protected Control createContents(Composite parent) {
            return new Composite(parent, SWT.NONE);
        }

        @Override
        protected void applySelection(Object selection) {
        }

        @Override
        protected void loadData() {
        }

        @Override
        protected void applyWithCallback(Object selection, Consumer callback) {
        }
    }
}
