package talvatra;

public final class CommonImages {
    public static void initialize() {
        // The group holds no images yet.
    }
}
