/*
 * Fetches family season data (daily contribution points, family stars, the season rank board and
 * the season config) from the family network API and reports each outcome through a new
 * single-event LiveData. Each public method creates its own holder, starts a coroutine in
 * viewModelScope and returns the holder at once, so callers must observe it to receive the value
 * when the request finishes. A successful response whose inner data is null is turned into a
 * Failed result with CommonDataNullError. A failed response is passed on after mapError. The only
 * state the calls share is the lazily created service.
 */
package com.lanlatix.weparty.family.viewmodel.season

import androidx.lifecycle.viewModelScope
import app.common.base.Result2
import app.family.api.FamilyApi
import app.family.model.FamilyRankReq
import app.family.model.FamilyRankRes
import app.family.model.FamilySeasonConfigRes
import app.family.model.FamilySeasonScore
import app.family.model.FamilyStarInfo
import com.lanlatix.frame.base.CommonDataNullError
import familyerror.mapError
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.family.data.FamilyRankType
import kotlinx.coroutines.launch

class FamilySeasonViewModel : BaseViewModel() {
    /**
     * Created on first use from the app's network service and then reused by all four requests.
     */
    private val familyHttpService: FamilyApi by lazy {
        App.instance.networkService.getService(FamilyApi::class.java)
    }

    fun getSeasonContributeScore(): SingleEventLiveData<Result2<List<FamilySeasonScore>>> {
        // Each call gets its own holder, so two calls give two separate streams, and the value is
        // set only after this method has returned.
        val result = SingleEventLiveData<Result2<List<FamilySeasonScore>>>()
        viewModelScope.launch {
            val response = familyHttpService.getUserFamilyDailyPoints()
            // A Failed error is translated through mapError before it reaches the observer, and
            // both branches set the value through bindLiveValue.
            when (response) {
                is Result2.Success -> {
                    val data = response.data.data
                    // Success alone is not enough, because the envelope's data may be null. A null
                    // here is reported as a failure, so observers only see non-null lists inside
                    // Success.
                    if (data == null) {
                        bindLiveValue(result, Result2.Failed(CommonDataNullError()))
                    } else {
                        bindLiveValue(result, Result2.Success(data))
                    }
                }
                is Result2.Failed -> bindLiveValue(result, Result2.Failed(response.error.mapError()))
            }
        }
        return result
    }

    fun getSeasonStars(familyId: Long): SingleEventLiveData<Result2<List<FamilyStarInfo>>> {
        val result = SingleEventLiveData<Result2<List<FamilyStarInfo>>>()
        viewModelScope.launch {
            // The request is limited to the given familyId, and the result goes through the same
            // null-data and error handling as the other methods.
            val response = familyHttpService.getFamilyStar(familyId = familyId)
            when (response) {
                is Result2.Success -> {
                    val data = response.data.data
                    if (data == null) {
                        bindLiveValue(result, Result2.Failed(CommonDataNullError()))
                    } else {
                        bindLiveValue(result, Result2.Success(data))
                    }
                }
                is Result2.Failed -> bindLiveValue(result, Result2.Failed(response.error.mapError()))
            }
        }
        return result
    }

    fun getSeasonRank(season: Int): SingleEventLiveData<Result2<FamilyRankRes>> {
        val result = SingleEventLiveData<Result2<FamilyRankRes>>()
        viewModelScope.launch {
            // 赛季积分榜
            val req = FamilyRankReq(
                "",
                season,
                FamilyRankType.SEASON.type,
                null,
                null
            )
            // The request built above pairs the given season with FamilyRankType.SEASON.type and
            // passes an empty string and two nulls for its other arguments.
            val response = familyHttpService.getSeasonRankBoard(req)
            when (response) {
                is Result2.Success -> {
                    val data = response.data.data
                    if (data == null) {
                        bindLiveValue(result, Result2.Failed(CommonDataNullError()))
                    } else {
                        bindLiveValue(result, Result2.Success(data))
                    }
                }
                is Result2.Failed -> bindLiveValue(result, Result2.Failed(response.error.mapError()))
            }
        }
        return result
    }

    fun getSeasonConfig(): SingleEventLiveData<Result2<FamilySeasonConfigRes>> {
        val result = SingleEventLiveData<Result2<FamilySeasonConfigRes>>()
        viewModelScope.launch {
            // This call takes no arguments, and its result is unwrapped the same way, with null
            // data becoming CommonDataNullError.
            val response = familyHttpService.getSeasonConfig()
            when (response) {
                is Result2.Success -> {
                    val data = response.data.data
                    if (data == null) {
                        bindLiveValue(result, Result2.Failed(CommonDataNullError()))
                    } else {
                        bindLiveValue(result, Result2.Success(data))
                    }
                }
                is Result2.Failed -> bindLiveValue(result, Result2.Failed(response.error.mapError()))
            }
        }
        return result
    }
}
