/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package app.audio;

public final class AudioRouteHelper {
}
