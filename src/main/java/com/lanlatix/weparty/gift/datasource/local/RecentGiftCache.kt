/*
 * Records when each gift was last used in an LruCache of up to 100 ids, guarded by one lock; touch
 * stores the use and schedules a delayed JSON write of the whole map into
 * GiftLocalService.recentGifts.
 */
package com.lanlatix.weparty.gift.datasource.local

import android.util.LruCache
import com.lanlatix.frame.data.json.toJson2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecentGiftCache(private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)) {

    private val CACHE_SIZE = 100
    private val PERSIST_DELAY_MS = 300L // 节流时间

    private val cache = LruCache<Long, Long>(CACHE_SIZE)
    private val lock = Any()
    private var persistJob: Job? = null

    /** Loads the persisted map (giftId -> last-use time), e.g. at start-up. */
    fun putRecentGiftMap(map: Map<Long, Long>) {
        synchronized(lock) {
            // Sorting by time inserts the oldest entries first, so the newest become most recently
            // used and any overflow past 100 evicts the oldest.
            map.entries.sortedBy { it.value }.forEach { cache.put(it.key, it.value) }
        }
    }

    /** giftId -> last-use time, least recently used first. */
    fun getRecentGiftMap(): Map<Long, Long> = synchronized(lock) { cache.snapshot() }

    fun touch(giftId: Long) {
        synchronized(lock) {
            cache.put(giftId, System.currentTimeMillis())
        }
        // Cancelling the pending write means a burst of touches persists once, 300 ms after the
        // last.
        persistJob?.cancel()
        persistJob = ioScope.launch {
            delay(PERSIST_DELAY_MS)
            val snapshot = synchronized(lock) { cache.snapshot() }
            GiftLocalService.recentGifts = snapshot.toJson2() ?: ""
        }
    }
}
