/*
 * Declares a final class with one static warmUpCache method that does nothing.
 */
package measurement;

public final class MeasurementPlaceholderH {

    public static void warmUpCache() {
    }
}
