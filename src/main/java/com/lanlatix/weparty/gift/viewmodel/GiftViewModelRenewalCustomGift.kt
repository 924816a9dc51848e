/*
 * Sends through giftManager.sendRoomGift with the given time and resource id, and posts the
 * outcome to the caller's live data. Success is posted unchanged, and failure is posted with its
 * error mapped.
 */
package com.lanlatix.weparty.gift.viewmodel

import app.common.base.Result2
import androidx.lifecycle.MutableLiveData
import com.lanlatix.weparty.gift.manager.giftManager
import com.lanlatix.weparty.module.gift.data.mapServerError

internal suspend fun GiftViewModel.renewalCustomGift(time: Long, resourceId: Long, liveData: MutableLiveData<Result2<Any?>>) {
    when (val getResult = giftManager.sendRoomGift(time, resourceId)) {
        is Result2.Success -> {
            liveData.bindLiveValue(getResult)
        }

        is Result2.Failed -> {
            // Observers get the error returned by mapServerError, not the raw server error.
            liveData.bindLiveValue(
                Result2.Failed(mapServerError(getResult.error))
            )
        }
    }
}
