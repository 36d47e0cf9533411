package talvatra;

public final class DialogImages {
    public static void initialize() {
        // The group holds no images yet.
    }
}
