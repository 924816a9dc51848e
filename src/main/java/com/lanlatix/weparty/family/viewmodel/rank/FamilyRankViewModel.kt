/*
 * Fetches friend-family and daily family rankings over HTTP and relays family room notifications
 * to observers. Each fetch creates a fresh SingleEventLiveData and launches a coroutine in
 * viewModelScope. When the call finishes, that coroutine posts a Result2 to the live data. The
 * instance registers with familyManager on construction and unregisters in onCleared, so
 * notifications reach notifyLiveData only while it is alive. Of the observer callbacks, only
 * onFamilyEvent acts.
 */
package com.lanlatix.weparty.family.viewmodel.rank

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.base.Result2
import app.family.api.FamilyApi
import app.family.model.FamilyRankReq
import app.family.model.FamilyRankRes
import app.family.model.FriendFamilyInfo
import app.family.repo.LiveDataHolder
import familyerror.mapError
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.family.manager.FamilyObserver
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.module.family.data.FamilyInfo
import com.lanlatix.weparty.module.family.data.FamilyRankType
import kotlinx.coroutines.launch
import room.notify.TopFamilyRoomNotify

class FamilyRankViewModel : BaseViewModel(), LiveDataHolder, FamilyObserver {

    val notifyLiveData = MutableLiveData<TopFamilyRoomNotify>()

    override fun getLiveData() = notifyLiveData

    /**
     * Resolved on first use, so constructing the view model does not touch networkService.
     */
    private val familyHttpService by lazy {
        App.instance
            .networkService
            .getService(FamilyApi::class.java)
    }

    init {
        familyManager.addListener(this)
    }

    /**
     * Returns at once with an empty live data; the caller must observe this instance, since the
     * result is posted later.
     */
    fun getFriendFamilyRank(): SingleEventLiveData<Result2<List<FriendFamilyInfo>>> {
        val liveData = SingleEventLiveData<Result2<List<FriendFamilyInfo>>>()
        viewModelScope.launch {
            liveData.bindLiveValue(
                when (val ret = familyHttpService.getFriendsFamily()) {
                    is Result2.Success -> {
                        val data = ret.data.data
                        // A successful response whose body data is null becomes
                        // Failed(CommonDataNullError()), so observers never receive Success with
                        // null.
                        if (data == null) {
                            Result2.Failed(CommonDataNullError())
                        } else {
                            Result2.Success(data)
                        }
                    }
                    is Result2.Failed -> {
                        // The error is passed through unchanged, unlike getFamilyDailyRank, which
                        // maps it first.
                        Result2.Failed(ret.error)
                    }
                }
            )
        }
        return liveData
    }

    fun getFamilyDailyRank(
        date: String,
        familyId: Long?,
        topNum: Int?
    ): SingleEventLiveData<Result2<FamilyRankRes>> {
        val liveData = SingleEventLiveData<Result2<FamilyRankRes>>()
        viewModelScope.launch {
            // Requests the DAILY rank type with the second argument fixed at 0; null familyId and
            // topNum are passed through unchanged.
            liveData.bindLiveValue(
                when (val ret = familyHttpService.getSeasonRankBoard(
                    FamilyRankReq(date, 0, FamilyRankType.DAILY.type, familyId, topNum)
                )) {
                    is Result2.Success -> {
                        val data = ret.data.data
                        if (data == null) {
                            Result2.Failed(CommonDataNullError())
                        } else {
                            Result2.Success(data)
                        }
                    }
                    is Result2.Failed -> {
                        // mapError converts the error before observers see it.
                        Result2.Failed(ret.error.mapError())
                    }
                }
            )
        }
        return liveData
    }

    override fun onFamilyEvent(notify: TopFamilyRoomNotify) {
        // Every notification from familyManager is forwarded here.
        notifyLiveData.setLiveValue(notify, false)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering drops familyManager's reference to this cleared view model.
        familyManager.removeListener(this)
    }

    /**
     * These callbacks are empty, so these family changes have no effect here.
     */
    override fun onFamilyDisbanded(familyId: Long) {
    }

    override fun onMemberRemoved(uid: Long) {
    }

    override fun onFamilyEntered(info: FamilyInfo?) {
    }

    override fun onMyFamilyInfoUpdated(info: FamilyInfo?) {
    }

    override fun onApplyEnabledChanged(enabled: Boolean) {
    }

    override fun onFamilyUpdated(info: FamilyInfo?) {
    }

    override fun onApplyNumChanged(num: Int?) {
    }
}
