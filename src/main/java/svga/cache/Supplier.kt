/*
 * Functional interface that produces a value of type T from get.
 */
package svga.cache

fun interface Supplier<T> { fun get(): T }
