/*
 * Fetches the free gift config over HTTP, optionally stamps its receive time in seconds, hands it
 * to the manager at high priority and returns it, while HTTP failures pass straight through.
 */
package com.lanlatix.weparty.gift.manager

import app.common.base.Result2
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.weparty.module.gift.data.GiftInfo

// 获取免费礼物配置
internal suspend fun GiftManager.fetchFreeGiftConfig(refreshReceiveTime: Boolean): Result2<GiftInfo> {
    when(val result = giftHttpService.getFreeGiftConfig()) {
        is Result2.Success -> {
            // A successful response with a null body becomes a NetworkResDataNullError failure, so
            // callers never receive a null gift.
            val freeGift = result.data.data ?: return Result2.Failed(NetworkResDataNullError())
            if(refreshReceiveTime){
                // Stored in epoch seconds: 1700000000123 ms becomes 1700000000.
                freeGift.freeGiftReceiveTime = System.currentTimeMillis() / 1000
            }
            // The gift is added before it is returned, so callers already find it in the manager.
            addGifts(listOf(freeGift), TaskPriority.HIGH, shouldSaveLocal = true, needCheckVersion = false)
            return Result2.Success(freeGift)
        }
        is Result2.Failed -> {
            return result
        }
    }
}
