/*
 * Reference-counts one value and hands it to a ResourceReleaser when the last holder releases it.
 * Each instance starts with a count of one, and release lowers it. When the count reaches zero,
 * the value is cleared under the instance lock, then the releaser and the tracker run outside that
 * lock. A shared identity map counts how many live instances wrap each object, for leak detection.
 */
package com.opensource.svgaplayer.refrence

import android.util.Log
import app.svga3.SvgaDebugFlag
import common.ref.ResourceReleaser
import java.util.IdentityHashMap

class SharedReference<T>(value: T, private val resourceReleaser: ResourceReleaser<T>) {
    private var value: T? = value
    internal var refCount: Int = 1

    init {
        // Count live references to this value, for leak detection
        synchronized(liveObjects) {
            // Keys by identity: equal but distinct values get separate counts, while two
            // references built on the same object raise its count to 2.
            val prevCount = liveObjects[value as Any]
            val count = if (prevCount == null) 1 else prevCount + 1
            liveObjects[value] = count
        }
    }

    @Synchronized
    fun getValue(): T? {
        return value
    }

    fun release() {
        // Example: a fresh reference has count 1, so the first release reaches 0 and frees the
        // value; a second release throws NullReferenceException from checkValid.
        if (decrementRefCount() == 0) {
            // The value is read and cleared under the lock, so getValue returns null from then on;
            // the releaser runs without holding that lock.
            val oldValue = synchronized(this) {
                val current = value!!
                value = null
                current
            }
            this.resourceReleaser.accept(oldValue)
            LiveObjectTracker.untrack(oldValue)
        }
    }

    @Synchronized
    fun decrementRefCount(): Int {
        checkValid()
        val s = refCount > 0
        check(s)
        refCount--
        return refCount
    }

    internal fun checkValid() {
        if (!isValid()) {
            throw NullReferenceException()
        }
    }

    private fun isValid(): Boolean = synchronized(this) {
        refCount > 0
    }

    class NullReferenceException : RuntimeException("Null shared reference")

    internal object LiveObjectTracker {
        fun untrack(value: Any) {
            synchronized(liveObjects) {
                val prevCount = liveObjects[value]
                if (prevCount == null) {
                    if (SvgaDebugFlag.enabled) {
                        Log.w(
                            "[SVGA]SharedReference",
                            "No entry in sLiveObjects for value of type ${value.javaClass}"
                        )
                    }
                } else if (prevCount == 1) {
                    // The entry is removed at count 1 instead of being stored as 0, so the map
                    // holds only objects that are still wrapped.
                    liveObjects.remove(value)
                } else {
                    liveObjects[value] = prevCount - 1
                }
            }
        }
    }

    companion object {
        // map of live objects, used for leak detection
        private val liveObjects = IdentityHashMap<Any, Int>()
    }
}
