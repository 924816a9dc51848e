/*
 * Functional interface whose single abstract method comes from the imported Supplier.
 */
package app.rx.flow;

import functions.Supplier;

@FunctionalInterface
public interface ValueConsumer<T> extends Supplier<T> {
}
