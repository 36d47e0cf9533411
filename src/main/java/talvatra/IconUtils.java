package talvatra;

public final class IconUtils {
    /**
     * Icons need no wrapper yet, so the icon is returned as it is.
     */
    public static Icon wrap(Icon icon) {
        return icon;
    }
}
