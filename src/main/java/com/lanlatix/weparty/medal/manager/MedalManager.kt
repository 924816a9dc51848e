/*
 * Keeps a cache of the user's medal info loaded over HTTP and a queue of achieved medals waiting
 * to be shown, handing the queue head to listeners through dispatch. Achievement notifications
 * from the network service and history messages both look medals up in the cache, copy them with
 * the reported sub-level, pass a per-id dedupe and join the queue. prepare fills the cache and
 * loads history, and fetchMedals refills the cache on a miss or once it is 30 minutes old. Callers
 * remove shown entries with updateMedalState, which then announces the next head.
 */
package com.lanlatix.weparty.medal.manager

import android.os.SystemClock
import app.common.base.Result2
import app.medal.api.MedalApi
import applog.Logger
import com.lanlatix.frame.data.json.fromJsonClass
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.Sendable
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.medal.data.MedalData
import kotlinx.coroutines.launch
import medal.data.HistoryMedalRecord
import medal.data.MedalAchieveNotify
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

class MedalManager : BaseFrame<MedalRepository.MedalStateListener>(), MedalRepository {

    private val allMedalInfoCache by lazy { ConcurrentHashMap<Long, MedalData>() }

    private var lastRefreshTime: Long = 0

    /**
     * Ids already queued; nothing shown here clears it, so each medal id is queued at most once
     * per manager, even after removal or with a new sub-level.
     */
    private val notifiedMedalIds = HashSet<Long>()

    /**
     * The head is the medal currently announced to listeners.
     */
    private val pendingMedalQueue = LinkedList<MedalData>()

    init {
        App.instance.networkService.addListener(object : Sendable<MedalAchieveNotify> {
            override fun getTag(): String {
                return MEDAL_NOTIFY_TAG
            }

            override fun offer(data: MedalAchieveNotify?): Boolean {
                // Only non-null notifications are accepted, so send always gets data.
                return data != null
            }

            override fun send(data: MedalAchieveNotify) {
                launch {
                    val cacheMedalData = fetchMedal(data.medalId)
                    if (cacheMedalData == null) {
                        Logger.warn(TAG, "handleMedalAchieveNotify return, for can not find MedalInfo from cache.", null)
                        return@launch
                    }
                    // The copy carries the notified sub-level and leaves the cached instance
                    // unchanged.
                    val medalData = cacheMedalData.copy().also {
                        it.curSubLevel = data.subLevel
                    }
                    // The new medal goes first so that, since dedupe keeps the first occurrence of
                    // an id, it wins over a history record for the same medal.
                    val historyList = getHistoryMedalAchieveList()
                    val mergeList = ArrayList<MedalData>().apply {
                        add(medalData)
                        addAll(historyList)
                    }
                    enqueueMedalAchieves(mergeList)
                }
            }
        })
    }

    private fun enqueueMedalAchieves(medalList: List<MedalData>) {
        val filterList = ArrayList<MedalData>()
        for (historyMedal in medalList) {
            // add returns false for a seen id: ids [5, 7, 5] with 7 seen before yield [5].
            if (notifiedMedalIds.add(historyMedal.medalId)) {
                filterList.add(historyMedal)
            }
        }
        pendingMedalQueue.addAll(filterList)
        // Removes nothing and re-announces the head, even if no entry was added.
        updateMedalState(null, false)
    }

    override fun prepare() {
        launch { prepareInner(true) }
    }

    private suspend fun prepareInner(includeHistoryMsg: Boolean) {
        refreshMedalCache()
        if (!includeHistoryMsg) {
            return
        }
        val historyMedalList = getHistoryMedalAchieveList()
        if (historyMedalList.isNotEmpty()) {
            enqueueMedalAchieves(historyMedalList)
        }
    }

    private suspend fun getHistoryMedalAchieveList(): List<MedalData> {
        val medalList = ArrayList<MedalData>()
        val res = medalHttpService.getCommonMessageList()
        if (res is Result2.Success) {
            val socketRes = res.data
            val data = socketRes.data?.records
            if (!data.isNullOrEmpty()) {
                val historyMedalList = socketRes.data?.records ?: return medalList
                for (msg in historyMedalList) {
                    // Records whose content does not parse, or whose medal is missing after a
                    // refresh, are skipped.
                    val historyMedalRecord =
                        fromJsonClass(
                            HistoryMedalRecord::class.java,
                            msg.content
                        ) ?: continue
                    val medalCache = fetchMedal(historyMedalRecord.medalId)
                    if (medalCache != null) {
                        medalCache.copy().also {
                            it.curSubLevel = historyMedalRecord.subLevel
                        }.also {
                            medalList.add(it)
                        }
                    }
                }
            }
            return medalList
        }
        return medalList
    }

    private suspend fun refreshMedalCache() {
        val res = medalHttpService.getUserMedals()
        if (res is Result2.Success) {
            // Set only on success, so a failed call leaves the cache counted as stale; entries are
            // added or overwritten, never removed.
            lastRefreshTime = SystemClock.elapsedRealtime()
            res.data.data?.let { allMedalInfo ->
                allMedalInfo.forEach {
                    allMedalInfoCache[it.medalId] = it
                }
            }
        }
    }

    private val medalHttpService: MedalApi by lazy {
        App.instance.networkService.create(MedalApi::class.java)
    }

    override fun updateMedalState(medalId: Long?, remove: Boolean) {
        if (remove) {
            if (medalId == null) {
                // pop throws NoSuchElementException on an empty queue, so a null id needs at least
                // one pending entry.
                pendingMedalQueue.pop()
            } else {
                // Removes every entry with this id, not just the first.
                val it = pendingMedalQueue.iterator()
                while (it.hasNext()) {
                    val item = it.next()
                    if (item.medalId == medalId) {
                        it.remove()
                    }
                }
            }
        }
        // peek gives null on an empty queue, so nothing is dispatched then.
        pendingMedalQueue.peek()?.let { medalData ->
            dispatch { it.onMedalUpdated(medalData) }
        }
    }

    override suspend fun fetchMedal(medalId: Long): MedalData? {
        return fetchMedals(listOf(medalId))[medalId]
    }

    override suspend fun fetchMedals(ids: List<Long>): Map<Long, MedalData> {
        val result = HashMap<Long, MedalData>()
        val toFetch = mutableListOf<Long>()
        for (id in ids) {
            val key = id
            val cached = allMedalInfoCache[key]
            if (cached != null) {
                result[id] = cached
            } else {
                toFetch.add(id)
            }
        }
        // One refresh serves all missing ids; ids still absent are left out, so fetchMedal returns
        // null for them.
        if (toFetch.isNotEmpty()) {
            refreshMedalCache()
            for (id in toFetch) {
                val key = id
                allMedalInfoCache[key]?.let { result[id] = it }
            }
        }
        // Refresh the cache again once it is older than 30 minutes
        val now = SystemClock.elapsedRealtime()
        // 30 minutes is 1,800,000 ms: refreshed at 1,000,000 and now 2,800,000 gives exactly that
        // difference, so it refreshes again without history.
        if (now - lastRefreshTime >= 30 * 60 * 1000) {
            prepareInner(false)
        }
        return result
    }

    companion object {
        private const val MEDAL_NOTIFY_TAG = "URI_USER_MEDAL_NOTIFY"

        private const val TAG = "MedalManager"
    }
}
