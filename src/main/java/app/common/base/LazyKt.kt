/*
 * Creates a Kotlin lazy value with no locking, for access from one thread.
 */
package app.common.base

/**
 * 非同步（可能会多次计算）
 */
fun <T> lazyNone(initializer: () -> T): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE, initializer)
}
