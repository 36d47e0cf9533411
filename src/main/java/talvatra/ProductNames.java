/*
 * Static accessors that return a fixed product name and a fixed support contact string.
 */
package talvatra;

public final class ProductNames {
    private ProductNames() {
    }

    public static String getProductName() {
        return "TalvaTra";
    }

    public static String getSupportContact() {
        return "support@miratra.example";
    }
}
