/*
 * Resolves a set of gift ids to gift infos. Entries already in the manager's giftById map are used
 * first, and only the missing ids are fetched remotely. Fetched gifts are then handed back to the
 * manager at low priority.
 */
package com.lanlatix.weparty.gift.manager

import app.common.base.Result2
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.weparty.module.gift.data.GiftInfo

private class GiftByIdLoader(private val idSet: Set<Long>, private val manager: GiftManager) {
    suspend fun load(): Result2.Success<List<GiftInfo>> {
        val gifts = ArrayList<GiftInfo>()
        val remainIdSet = idSet.toMutableSet()
        idSet.forEach { id ->
            manager.giftById[id]?.let { info ->
                gifts.add(info)
                remainIdSet.remove(id)
            }
        }
        if (remainIdSet.isEmpty()) {
            return Result2.Success(gifts)
        }
        // Only the ids that are not cached are requested from the server
        val response = manager.getGiftRemoteService().getGiftsByIds(remainIdSet)
        // A failed or empty fetch is never surfaced: the result is always Success. For ids {1,2,3}
        // with only 1 cached, a failed request yields just gift 1.
        if (response is Result2.Success) {
            val socketResponse = response.data
            val rGifts = socketResponse.data
            if (!rGifts.isNullOrEmpty()) {
                gifts.addAll(rGifts)
                manager.addGifts(rGifts, TaskPriority.LOW)
            }
        }
        return Result2.Success(gifts)
    }
}
