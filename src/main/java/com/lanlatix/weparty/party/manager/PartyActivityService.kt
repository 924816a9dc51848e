/*
 * Declares the suspend API for party activities that PartyActivityManager implements: a cached
 * official config plus calls to create, update, view, list and subscribe to activities. Each call
 * returns Result2, and all but the config getter wrap their payload in a SocketResponse.
 */
package com.lanlatix.weparty.party.manager

import com.lanlatix.weparty.module.operation.party.data.PartyActivityConfigInfo
import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatusInfo
import app.network.model.SocketResponse
import app.common.base.Result2
import party.activity.PartyActivityOfficialConfigRes
import party.activity.PartyActivityList
import party.activity.PartyActivitySubscribe

interface PartyActivityService {
    /**
     * In PartyActivityManager this stays null until a config fetch succeeds with data, and callers
     * can only read it.
     */
    val officialConfig: PartyActivityOfficialConfigRes?
    suspend fun getPartyActivityOfficialConfig(useCache: Boolean): Result2<PartyActivityOfficialConfigRes>
    suspend fun queryActivityEligibility(activityId: Long): Result2<SocketResponse<Boolean>>
    suspend fun getActivityDetail(id: Long): Result2<SocketResponse<PartyActivitySubscribe>>
    /**
     * Changes the config of the activity with this id, while saveActivityConfig creates a new one.
     */
    suspend fun updateActivityConfig(
        id : Long,
        configInfo: PartyActivityConfigInfo
    ):  Result2<SocketResponse<Any>>

    suspend fun queryActivityStatusList(tabType: Int): Result2<SocketResponse<List<PartyActivityStatusInfo>>>

    suspend fun updateActivityReminder(
        id: Long,
        subscribe: Boolean
    ): Result2<SocketResponse<Boolean>>

    suspend fun queryActivityReward(): Result2<SocketResponse<PartyActivityList>>

    suspend fun saveActivityConfig(config: PartyActivityConfigInfo): Result2<SocketResponse<Any>>

    suspend fun queryActivityStatusInfo(id: Long): Result2<SocketResponse<PartyActivityStatusInfo>>
}
