package talvatra;

public final class StatusImages {
    public static void initialize() {
        // The group holds no images yet.
    }
}
