/*
 * Declares an empty final class with no fields or methods.
 */
package app.net.ssl;

public final class NoOpHolder {
}
