/*
 * Declares an empty final class with no fields, methods or state.
 */
package stubs.placeholder;

public final class EmptyMarkerC {}
