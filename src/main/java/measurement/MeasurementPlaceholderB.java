/*
 * Declares a final class with one static warmUp method that does nothing.
 */
package measurement;

public final class MeasurementPlaceholderB {
    public static void warmUp() {
    }
}
