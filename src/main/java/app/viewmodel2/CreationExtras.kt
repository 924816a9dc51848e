/*
 * Base for typed key-value extras kept in insertion order, with a shared empty instance.
 */
package app.viewmodel2

abstract class CreationExtras {
    interface Key<T>

    internal val map = LinkedHashMap<Key<*>, Any?>()

    object Empty : CreationExtras()
}
