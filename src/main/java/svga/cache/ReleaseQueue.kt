package svga.cache

import android.os.Handler
import android.os.Looper
import androidx.annotation.AnyThread

/**
 * Collects Releasables and releases them together in a batch run by ReleaseFlusher.
 */
class ReleaseQueue {
    val lock = Any()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val flushTask = ReleaseFlusher(this)
    var pendingReleases: ArrayList<Releasable>? = null
    var releasing: ArrayList<Releasable>? = null

    /**
     * Removes a Releasable from the set waiting to be released.
     *
     * @param releasable The object to be removed.
     */
    @AnyThread
    fun unregister(releasable: Releasable) {
        synchronized(lock) {
            // Both lists are created in init, so the assertion holds after construction.
            pendingReleases!!.remove(releasable)
        }
    }

    /**
     * On the main thread the release waits for the next flush, so a reattach in the same frame can
     * still unregister it; on any other thread it is released at once.
     */
    @AnyThread
    fun scheduleRelease(releasable: Releasable) {
        if (Looper.getMainLooper().thread !== Thread.currentThread()) {
            releasable.release()
            return
        }
        synchronized(lock) {
            val pending = pendingReleases!!
            if (pending.contains(releasable)) return
            pending.add(releasable)
            if (pending.size == 1) mainHandler.post(flushTask)
        }
    }

    /**
     * Any object which can be released
     */
    interface Releasable {
        /**
         * Called by ReleaseFlusher outside the lock.
         */
        fun release()
    }

    init {
        pendingReleases = ArrayList()
        releasing = ArrayList()
    }
}
