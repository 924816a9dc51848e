/*
 * Asks the server for the gift list, sending the id and version of each gift the manager holds. It
 * then adds the returned gifts at low priority with version checking on, and returns them.
 */
package com.lanlatix.weparty.gift.manager

import app.common.base.Result2
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.weparty.gift.data.GetGiftsReq
import com.lanlatix.weparty.gift.data.GiftVersion
import com.lanlatix.weparty.module.gift.data.GiftInfo

// 从远程拉取礼物列表
internal suspend fun GiftManager.requestRemoteGifts(): Result2<List<GiftInfo>> {
    // This builds one GiftVersion per held gift. An empty giftList still sends a request.
    val req = GetGiftsReq(giftList.map { GiftVersion(it.id, it.version) }.S5S5SS())
    when(val result = giftHttpService.getGifts(req)) {
        is Result2.Success -> {
            // A successful response with a null body becomes a NetworkResDataNullError failure.
            val giftsRes = result.data.data ?: return Result2.Failed(NetworkResDataNullError())
            // Unlike the free gift config path, local saving is off and version checking is on.
            addGifts(giftsRes.giftList, TaskPriority.LOW, shouldSaveLocal = false, needCheckVersion = true)
            // This returns the server's list as received, not the manager's merged giftList.
            return Result2.Success(giftsRes.giftList)
        }
        is Result2.Failed -> {
            return result
        }
    }
}
