package svga.cache

/**
 * Yields a value on each get call.
 */
interface Supplier<T> { fun get(): T }
