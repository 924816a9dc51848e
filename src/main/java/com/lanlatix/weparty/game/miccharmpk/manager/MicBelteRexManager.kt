package com.lanlatix.weparty.game.miccharmpk.manager

import app.common.base.Result2
import app.game.model.MicBelteRexInfo
import app.norvator.api.MicBelteRexApi
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.App

/**
 * The mic charm PK of the room the user is in, as the server last reported it.
 */
class MicBelteRexManager : BaseFrame<FrameState>() {

    private val micBelteRexHttpService by lazy {
        App.instance.networkService.create(MicBelteRexApi::class.java)
    }

    @Volatile
    private var info: MicBelteRexInfo? = null

    /** Whether a PK runs in the room, so its seats show the diamonds they received. */
    fun isContributionVisible(): Boolean = info?.inProgress == true

    /**
     * The room's PK from the server; [result] asks for the finished PK's ranking instead of its
     * state. The state is kept for [isContributionVisible].
     */
    suspend fun fetchMicBelteRexInfo(roomId: Long, result: Boolean): Result2<MicBelteRexInfo> {
        return when (val res = micBelteRexHttpService.getMicBelteRexInfo(roomId, result)) {
            is Result2.Success -> {
                val data = res.data.data ?: return Result2.Failed(CommonDataNullError())
                if (!result) info = data
                Result2.Success(data)
            }
            is Result2.Failed -> res
        }
    }
}
