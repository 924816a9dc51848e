/*
 * Declares an empty final class that has no fields or methods.
 */
package accessibility;

public final class EmptyStub03 {}
