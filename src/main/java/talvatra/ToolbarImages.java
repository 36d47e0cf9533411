package talvatra;

public final class ToolbarImages {
    public static void initialize() {
        // The group holds no images yet.
    }
}
