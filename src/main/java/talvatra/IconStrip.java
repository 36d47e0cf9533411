package talvatra;

import org.eclipse.swt.graphics.Image;

/**
 * One image holding rows of icons, one column per state.
 */
public class IconStrip {
    private final int rows;
    private final int columns;
    private final Image image;

    public IconStrip(int rows, int columns, Image image) {
        this.rows = rows;
        this.columns = columns;
        this.image = image;
    }
}
