package talvatra;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Loads the application's PNG images from the class path.
 */
public final class ImageProvider {
    /**
     * The path is given without its ".png"; a missing image is an error. No image has a
     * warning-badge variant yet, so the flag changes nothing.
     */
    public Image loadImage(String path, boolean loadWarningBadge) {
        try (InputStream in = ImageProvider.class.getResourceAsStream(path + ".png")) {
            if (in == null) {
                throw new IllegalStateException("Missing image " + path);
            }
            return new Image(Display.getDefault(), in);
        } catch (IOException e) {
            throw new WrappedException(e);
        }
    }
}
