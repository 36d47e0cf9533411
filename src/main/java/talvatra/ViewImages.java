package talvatra;

public final class ViewImages {
    public static void initialize() {
        // The group holds no images yet.
    }
}
