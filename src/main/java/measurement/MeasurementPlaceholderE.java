/*
 * Declares an empty final class with no fields or methods.
 */
package measurement;

public final class MeasurementPlaceholderE {
}
