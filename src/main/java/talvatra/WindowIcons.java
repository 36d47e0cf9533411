package talvatra;

import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * The window icons that every new frame gets, smallest first.
 */
public final class WindowIcons {
    private static List<Image> defaultImages = List.of();

    private WindowIcons() {
    }

    public static void setDefaultImages(List images) {
        defaultImages = List.copyOf((List<Image>) images);
    }

    public static List<Image> getDefaultImages() {
        return defaultImages;
    }
}
