/*
 * Gives six kind names, each as a static method that returns the same constant string on every
 * call. FilterTaskKinds inherits them unchanged.
 */
package talvatra;

public class FilterKinds {
    public static String changelist() {
        return "changelist";
    }

    public static String unversioned() {
        return "unversioned";
    }

    public static String lock() {
        return "lock";
    }

    public static String loadChangelists() {
        return "loadChangelists";
    }

    public static String lockForce() {
        return "lockForce";
    }

    public static String unlock() {
        return "unlock";
    }
}
