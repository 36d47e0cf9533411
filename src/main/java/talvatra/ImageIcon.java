/*
 * An icon backed by one SWT image, which the final field holds as given.
 */
package talvatra;

import org.eclipse.swt.graphics.Image;

public class ImageIcon implements Icon {
    private final Image image;

    public ImageIcon(Image image) {
        this.image = image;
    }
}
