/*
 * An untyped pair of final values; callers cast a and b, as MessageDialog casts b to String.
 */
package talvatra;

public final class Pair {
    public final Object a;
    public final Object b;

    public Pair(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
