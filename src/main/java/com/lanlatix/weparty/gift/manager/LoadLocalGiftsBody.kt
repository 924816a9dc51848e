/*
 * Loads the gift catalogue from locally stored JSON into GiftManager and notifies listeners. JSON
 * that is unparseable or empty yields GiftLocalGiftsEmptyError. Otherwise the manager's list is
 * filled only while it is still empty, so gifts already present are never replaced by local data.
 */
package com.lanlatix.weparty.gift.manager

import applog.AppLog
import app.common.base.Result2
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.weparty.gift.datasource.local.GiftLocalService
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftLocalGiftsEmptyError
import kotlinx.coroutines.CoroutineScope

internal class LoadLocalGiftsBody(
    private val manager: GiftManager
) : suspend (CoroutineScope) -> Result2<ArrayList<GiftInfo>> {

    override suspend fun invoke(scope: CoroutineScope): Result2<ArrayList<GiftInfo>> {
        val localGifts = GiftLocalService.giftsJson
        val gifts = try {
            getGson().fromJson<MutableList<GiftInfo>>(localGifts, GiftInfoListTypeToken().type)
        } catch (e: Exception) {
            AppLog.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        if (gifts.isNullOrEmpty()) {
            return Result2.Failed(GiftLocalGiftsEmptyError())
        } else {
            if (manager.giftList.isEmpty()) {
                gifts.forEach { manager.addGift(it) }
            }
            manager.notifyGiftsUpdated(manager.copyGiftList(), null)
            // Returns the manager's live list, not the copy sent to listeners.
            return Result2.Success(manager.giftList)
        }
    }
}
