package svga.memory

import android.os.SystemClock
import com.opensource.svgaplayer.control.MemoryCacheWeigher
import common.ref.CloseableReference
import common.ref.ResourceReleaser
import svga.cache.Supplier

/**
 * A counting memory cache: every cached value is shared through client references. A value that no
 * client holds is idle ("exclusive") and may be evicted, oldest first, when the limits are passed;
 * a removed value ("orphan") is closed once its last client reference is closed.
 */
class MemoryCache<K : Any, V : Any>(
    private val weigher: MemoryCacheWeigher,
    private val trimStrategy: TrimStrategy,
    private val paramsSupplier: Supplier<MemoryCacheParams>
) {

    interface EntryStateObserver<K> {
        /** isExclusive is true when no client holds the value any more, false when one does again. */
        fun onExclusivityChanged(key: K, isExclusive: Boolean)
    }

    interface TrimStrategy

    class Entry(
        val key: Any,
        val valueRef: CloseableReference<*>,
        val observer: EntryStateObserver<Any>?,
        val size: Int
    ) {
        var clientCount = 0
        var isOrphan = false
    }

    /** Entries no client holds, oldest first. */
    val exclusiveEntries = CountingLruMap<K, Entry> { it.size }

    /** Every entry, held or not. */
    val cachedEntries = CountingLruMap<K, Entry> { it.size }

    private var params: MemoryCacheParams = paramsSupplier.get()
    private var lastParamsCheck = SystemClock.uptimeMillis()

    /**
     * Caches valueRef under key (replacing any old value) and returns a client reference to it, or
     * null when the value does not fit.
     */
    fun cache(key: K, valueRef: CloseableReference<V>, observer: EntryStateObserver<K>?): CloseableReference<V>? {
        updateParams()
        val oldExclusive: Entry?
        var oldRefToClose: CloseableReference<*>? = null
        var clientRef: CloseableReference<V>? = null
        synchronized(this) {
            oldExclusive = exclusiveEntries.remove(key)
            val oldEntry = cachedEntries.remove(key)
            if (oldEntry != null) {
                oldEntry.isOrphan = true
                oldRefToClose = detachReference(oldEntry)
            }
            val size = weigher.sizeOf(valueRef.get())
            if (canCacheNewValue(size)) {
                @Suppress("UNCHECKED_CAST")
                val newEntry = Entry(key, valueRef.clone(), observer as EntryStateObserver<Any>?, size)
                cachedEntries.put(key, newEntry)
                clientRef = newClientReference(newEntry)
            }
        }
        CloseableReference.CloseHelper.closeSafely(oldRefToClose)
        notifyEntryRemoved(oldExclusive)
        evictIfNeeded()
        return clientRef
    }

    /** A client reference to the value under key, or null. */
    fun get(key: K): CloseableReference<V>? {
        val oldExclusive: Entry?
        val clientRef: CloseableReference<V>?
        synchronized(this) {
            oldExclusive = exclusiveEntries.remove(key)
            clientRef = cachedEntries.get(key)?.let { newClientReference(it) }
        }
        notifyEntryRemoved(oldExclusive)
        updateParams()
        evictIfNeeded()
        return clientRef
    }

    @Synchronized
    private fun newClientReference(entry: Entry): CloseableReference<V> {
        entry.clientCount++
        @Suppress("UNCHECKED_CAST")
        val value = entry.valueRef.get() as V
        return CloseableReference(value, ResourceReleaser { releaseClientReference(entry) })
    }

    private fun releaseClientReference(entry: Entry) {
        val isExclusiveAdded: Boolean
        val refToClose: CloseableReference<*>?
        synchronized(this) {
            if (entry.clientCount > 0) entry.clientCount--
            isExclusiveAdded = if (!entry.isOrphan && entry.clientCount == 0) {
                @Suppress("UNCHECKED_CAST")
                exclusiveEntries.put(entry.key as K, entry)
                true
            } else {
                false
            }
            refToClose = detachReference(entry)
        }
        CloseableReference.CloseHelper.closeSafely(refToClose)
        if (isExclusiveAdded) entry.observer?.onExclusivityChanged(entry.key, true)
        updateParams()
        evictIfNeeded()
    }

    /** Marks the removed entries, so each is closed once no client holds it. */
    @Synchronized
    fun markOrphans(entries: ArrayList<Entry?>?) {
        entries?.forEach { it?.isOrphan = true }
    }

    /** The value reference to close, when entry is removed and no client holds it; else null. */
    @Synchronized
    fun detachReference(entry: Entry): CloseableReference<*>? {
        return if (entry.isOrphan && entry.clientCount == 0) entry.valueRef else null
    }

    /** Reads the limits again once the check interval has passed. */
    @Synchronized
    fun updateParams() {
        val now = SystemClock.uptimeMillis()
        if (lastParamsCheck + params.paramsCheckIntervalMs > now) return
        lastParamsCheck = now
        params = paramsSupplier.get()
    }

    /** Evicts idle entries, oldest first, until the limits hold. */
    fun evictIfNeeded() {
        val oldEntries: ArrayList<Entry?>
        synchronized(this) {
            val maxCount = minOf(params.maxEvictionQueueEntries, params.maxCacheEntries - inUseCount())
            val maxSize = minOf(params.maxEvictionQueueSize, params.maxCacheSize - inUseSizeInBytes())
            oldEntries = ArrayList()
            while (exclusiveEntries.count() > maxOf(maxCount, 0) ||
                exclusiveEntries.sizeInBytes() > maxOf(maxSize, 0)
            ) {
                val key = exclusiveEntries.firstKey() ?: break
                exclusiveEntries.remove(key)
                oldEntries.add(cachedEntries.remove(key))
            }
            markOrphans(oldEntries)
        }
        for (entry in oldEntries) {
            if (entry == null) continue
            CloseableReference.CloseHelper.closeSafely(detachReference(entry))
            notifyEntryRemoved(entry)
        }
    }

    @Synchronized
    private fun canCacheNewValue(size: Int): Boolean {
        return size <= params.maxCacheEntrySize &&
            inUseCount() <= params.maxCacheEntries - 1 &&
            inUseSizeInBytes() <= params.maxCacheSize - size
    }

    @Synchronized
    fun inUseCount(): Int = cachedEntries.count() - exclusiveEntries.count()

    @Synchronized
    fun inUseSizeInBytes(): Int = cachedEntries.sizeInBytes() - exclusiveEntries.sizeInBytes()

    @Synchronized
    fun totalCount(): Int = cachedEntries.count()

    @Synchronized
    fun idleCount(): Int = exclusiveEntries.count()

    companion object {
        /** Tells the entry's observer that its value left the idle set. */
        fun notifyEntryRemoved(entry: Entry?) {
            if (entry == null) return
            entry.observer?.onExclusivityChanged(entry.key, false)
        }
    }
}
