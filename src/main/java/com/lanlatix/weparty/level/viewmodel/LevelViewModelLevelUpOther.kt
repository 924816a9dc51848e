/*
 * Sends a level-up request for another user with a chosen reward item and posts the server's
 * result, unchanged, to the given LiveData.
 */
package com.lanlatix.weparty.level.viewmodel

import app.common.base.Result2
import app.torbetia.LevelUpOtherReq
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData

internal suspend fun LevelViewModel.loadLevelUpOther(liveData: SingleEventLiveData<Result2<Any>>, uid: Long, rewardItemId: Long) {
    liveData.bindLiveValue(this, levelHttpService.levelUpOther(LevelUpOtherReq(touid = uid, reward_item_id = rewardItemId)))
}
