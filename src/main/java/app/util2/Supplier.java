/*
 * Generic single-method source of values; the implementations here use it raw and return Object.
 */
package app.util2;

public interface Supplier<T extends Object> {
  T get();
}
