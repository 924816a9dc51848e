/*
 * Extras that start as a copy of another set's entries and then allow typed puts and gets.
 */
package app.viewmodel2

class MutableExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
    init {
        map.putAll(initialExtras.map)
    }

    public fun <T> put(key: Key<T>, t: T) {
        map[key] = t
    }

    @Suppress("UNCHECKED_CAST")
    public operator fun <T> get(key: Key<T>): T? {
        // Returns null both for an absent key and for a key stored with null.
        return map[key] as T?
    }
}
