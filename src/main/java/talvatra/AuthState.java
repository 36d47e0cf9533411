package talvatra;

/**
 * Records whether an authentication step was asked for during one connection attempt.
 */
public final class AuthState {
    private volatile boolean set;

    public void set(boolean set) {
        this.set = set;
    }

    public boolean isSet() {
        return set;
    }
}
