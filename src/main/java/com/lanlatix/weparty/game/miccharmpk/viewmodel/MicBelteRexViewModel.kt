package com.lanlatix.weparty.game.miccharmpk.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.game.miccharmpk.manager.getMicBelteRexManager
import com.lanlatix.weparty.module.game.data.MicBelteRexResult
import com.lanlatix.weparty.module.room.RoomModule
import gameapi.IMicCharmPKViewModel
import kotlinx.coroutines.launch

/**
 * The room's mic charm PK for its pages: whether it runs, the diamonds each seated user received
 * (posted per uid, and their total) and, once it ended, its ranking.
 */
class MicBelteRexViewModel : BaseViewModel(), IMicCharmPKViewModel {

    private var contributions: Map<Long, Long> = emptyMap()

    override val isContributionVisible: Boolean
        get() = getMicBelteRexManager().isContributionVisible()

    /** A running PK was found: the seats show their diamonds. */
    override val todayContributionLiveData = DefaultGatedLiveData<Boolean>()

    /** The diamonds of each seated user (uid to diamonds). */
    override val weekContributionLiveData = DefaultGatedLiveData<Map<Long, Long>>()

    /** The PK ended, with its ranking. */
    override val monthContributionLiveData = DefaultGatedLiveData<ArrayList<MicBelteRexResult>>()

    override val totalContributionLiveData = MutableLiveData<Long>()

    override val contributionRankLiveData = SingleEventLiveData<List<MicBelteRexResult>>()

    init {
        RoomModule.getRoomId()?.let { roomId ->
            viewModelScope.launch { loadMicBelteRex(roomId) }
        }
    }

    override fun getContributionOf(uid: Long): Long? = contributions[uid]

    /** The ranking of the room's last PK. */
    fun getMicBelteRexResult(): SingleEventLiveData<Result2<ArrayList<MicBelteRexResult>>> {
        val liveData = SingleEventLiveData<Result2<ArrayList<MicBelteRexResult>>>()
        val roomId = RoomModule.getRoomId() ?: return liveData
        viewModelScope.launch {
            val result = when (val res = getMicBelteRexManager().fetchMicBelteRexInfo(roomId, true)) {
                is Result2.Success -> Result2.Success(ArrayList(res.data.results.orEmpty()))
                is Result2.Failed -> res
            }
            bindLiveValue(liveData, result)
        }
        return liveData
    }

    private suspend fun loadMicBelteRex(roomId: Long) {
        val res = getMicBelteRexManager().fetchMicBelteRexInfo(roomId, false)
        if (res !is Result2.Success || !res.data.inProgress) return
        contributions = res.data.contributions.orEmpty()
        setLiveValue(todayContributionLiveData, true, true)
        setLiveValue(weekContributionLiveData, contributions, true)
        setLiveValue(totalContributionLiveData, contributions.values.sum(), true)
    }
}
