/*
 * Periodic sweep that drops memory-cache entries older than the supplied maximum live time, then
 * lets the cache re-tune its limits and evict. Both entry lists are filtered under the cache
 * object's lock. Closing references and sending removal notices happen after the lock is released.
 * The clear listener fires only when cached entries were dropped.
 */
package com.opensource.svgaplayer.control

import android.os.SystemClock
import android.util.Log
import app.svga3.SvgaDebugFlag
import svga.memory.MemoryCache as SvgaMemoryCache
import common.ref.CloseableReference
import java.util.concurrent.Callable

/**
 * 定时巡检
 */
class MemoryCheckTask : Callable<Unit> {
    override fun call() {
        val currElapsed = SystemClock.elapsedRealtime()
        val maxLiveTime = MemoryChecker.maxCacheLiveTimeSupplier.value.get()
        val memoryCache = SVGAManager.memoryCache
        // 清理过期的缓存
        val predicate = ExpiredEntryPredicate(currElapsed, maxLiveTime)
        val removedExclusive: ArrayList<SvgaMemoryCache.Entry?>
        val removedCached: ArrayList<SvgaMemoryCache.Entry?>
        // Both lists are filtered and the removed cached entries are marked as orphans in one
        // locked step on the cache object.
        synchronized(memoryCache) {
            removedExclusive = memoryCache.exclusiveEntries.removeAll(predicate)
            removedCached = memoryCache.cachedEntries.removeAll(predicate)
            memoryCache.markOrphans(removedCached)
        }
        // Each removed cached entry is detached and its reference closed outside the lock.
        for (entry in removedCached) {
            CloseableReference.CloseHelper.closeSafely(memoryCache.detachReference(entry!!))
        }
        for (entry in removedExclusive) {
            SvgaMemoryCache.notifyEntryRemoved(entry)
        }
        memoryCache.updateParams()
        memoryCache.evictIfNeeded()

        // Only cached removals are counted, so removing exclusive entries alone neither shows in
        // the log count nor notifies the listener.
        val size = removedCached.size
        val msg = "clearExpiredCache: clearcnt = $size"
        if (SvgaDebugFlag.enabled) {
            Log.i("[SVGA]MemoryChecker", msg)
        }
        if (size > 0) {
            SVGAManager.cacheClearListener?.onCacheCleared()
        }
    }
}
