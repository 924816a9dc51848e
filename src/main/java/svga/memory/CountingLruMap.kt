package svga.memory

/**
 * A map kept in insertion order (oldest first) that also sums the weights of its values.
 */
class CountingLruMap<K, V>(private val weigher: (V) -> Int) {

    private val map = LinkedHashMap<K, V>()
    private var sizeInBytes = 0

    @Synchronized
    fun count(): Int = map.size

    @Synchronized
    fun sizeInBytes(): Int = sizeInBytes

    @Synchronized
    fun firstKey(): K? = map.keys.firstOrNull()

    @Synchronized
    fun get(key: K): V? = map[key]

    /** Replaces any value under key, moving the key to the newest end. */
    @Synchronized
    fun put(key: K, value: V): V? {
        val old = remove(key)
        map[key] = value
        sizeInBytes += weigher(value)
        return old
    }

    @Synchronized
    fun remove(key: K): V? {
        val old = map.remove(key) ?: return null
        sizeInBytes -= weigher(old)
        return old
    }

    /** Removes every value whose key matches, oldest first, and returns them. */
    @Synchronized
    fun removeAll(predicate: (K) -> Boolean): ArrayList<V?> {
        val removed = ArrayList<V?>()
        val iterator = map.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (predicate(entry.key)) {
                removed.add(entry.value)
                sizeInBytes -= weigher(entry.value)
                iterator.remove()
            }
        }
        return removed
    }
}
