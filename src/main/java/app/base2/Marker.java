/*
 * Empty final class with no fields or methods beyond the default constructor.
 */
package app.base2;

public final class Marker {
}
