/*
 * Handles a free gift that is not yet ready by suspending until its countdown ends, then fetching
 * the gift again. It saves the fetched ready flag and today's date to the local store, then posts
 * the fetched gift to freeGiftUpdateLiveData.
 */
package com.lanlatix.weparty.gift.viewmodel

import app.common.base.Result2
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.FormatPattern
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.weparty.gift.manager.giftManager
import com.lanlatix.weparty.module.gift.data.FreeGiftStatus
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.datasource.local.GiftExportLocalService
import kotlinx.coroutines.delay

internal suspend fun GiftViewModel.onFreeGiftInfoUpdated(giftInfo: GiftInfo) {
    val (status, leftTime) = giftInfo.freeGiftStatus
    // Only UN_READY does anything; every other status returns at once.
    if (status == FreeGiftStatus.UN_READY) {
        // 等待倒计时结束后再次调用接口请求数据。leftTime 单位为秒, 延迟多500ms。
        delay(leftTime * 1000 + 500)
        // Failed results go to the empty else branch and are dropped without a post or a retry.
        when (val result = giftManager.getGift(giftInfo.id)) {
            is Result2.Success -> {
                result.data?.also {
                    // 根据最新的免费礼物状态更新本地记录
                    val (status, _) = it.freeGiftStatus
                    GiftExportLocalService.isFreeGiftReady = status == FreeGiftStatus.READY
                    // The date is stored even when the fetched status is still not READY.
                    GiftExportLocalService.freeGiftReadyTime =
                        DateTimeUtils.formatWithPattern(
                            System.currentTimeMillis(), FormatPattern.YYYY_MM_DD
                        )
                    // Posts the refetched giftInfo, and only when the refetch returned data.
                    freeGiftUpdateLiveData.setLiveValue(it, true)
                }
            }

            else -> {}
        }
    }
}
