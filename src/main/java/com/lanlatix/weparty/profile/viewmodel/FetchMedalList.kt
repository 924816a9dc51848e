/*
 * Loads a user's medal list by passing the uid to MedalModule.fetchUserMedalList and returning
 * that result directly.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.base.Result2
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.medal.data.MedalData
import app.network.model.SocketResponse

internal suspend fun fetchMedalList(uid: Long): Result2<SocketResponse<List<MedalData>>> {
    return MedalModule.fetchUserMedalList(uid)
}
