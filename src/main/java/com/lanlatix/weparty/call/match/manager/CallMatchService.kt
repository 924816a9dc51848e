/*
 * Contract for the call-match feature. Callers register view models, read price, duration, cost
 * and remaining-times values, and run suspend requests that each return a Result2. The requests
 * cover starting a match, querying match times, configuration and user info, and taking a match
 * order.
 */
package com.lanlatix.weparty.call.match.manager

import app.call.match.CallMatchConfig
import app.call.match.CallMatchResult
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.call.match.TakeMatchOrderRes
import com.lanlatix.weparty.call.match.viewmodel.CallMatchViewModel
import com.lanlatix.weparty.module.profile.data.Gender
import app.network.model.SocketResponse
import app.common.base.Result2

interface CallMatchService {

    fun addMatchViewModel(viewModel: CallMatchViewModel)

    fun removeMatchViewModel(viewModel: CallMatchViewModel)

    val matchPrice: Long

    val matchDuration: Long

    val matchCost: Int

    val remainMatchTimes: Int

    /**
     * isRentry is passed through as named (the paid flag); the result carries the match id.
     */
    suspend fun startMatching(gender: Gender, isRentry: Boolean): Result2<Long>

    /**
     * The success payload is untyped, so callers must interpret the response contents themselves.
     */
    suspend fun queryMatchTimes(uid: Long): Result2<SocketResponse<Any?>>

    suspend fun getMatchConfig(): Result2<CallMatchConfig>

    suspend fun getPublicUserInfo(): Result2<UserInfo>

    suspend fun queryUserInfo(uid: Long): Result2<SocketResponse<CallMatchResult>>

    /**
     * TakeOrderUriHandler uses the success data's channel, launcher uid and reward fields to enter
     * the call.
     */
    suspend fun takeMatchOrder(userType: Int, orderId: String): Result2<TakeMatchOrderRes>
}
