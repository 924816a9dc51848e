/*
 * Declares an empty final class, which has no members or behavior of its own.
 */
package app.marker2;

public final class MarkerThree {
}
