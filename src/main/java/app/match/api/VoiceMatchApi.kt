/*
 * Declares the voice-matching endpoints as suspend functions, each bound by an annotation to an
 * HTTP method and a path under match/. Every call returns a Result2 wrapping a SocketResponse
 * whose payload type depends on the endpoint. The add, query and cancel calls all send the same
 * CallMatchReq body.
 */
package app.match.api

import http.GetRequest
import http.PostRequest
import http.QueryParam
import http.RequestBody
import app.call.match.CallMatchConfig
import app.call.match.CallMatchReq
import app.call.match.CallMatchResult
import app.call.match.CallTopicsReq
import app.call.match.CallTopicsRes
import app.call.match.TakeMatchOrderReq
import app.call.match.TakeMatchOrderRes
import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.weparty.module.profile.data.UserInfo

interface VoiceMatchApi {

    @PostRequest("match/take_match_order")
    suspend fun takeMatchOrder(@RequestBody takeMatchOrderReq: TakeMatchOrderReq): Result2<SocketResponse<TakeMatchOrderRes>>

    @PostRequest("match/cancel_voice_matching")
    suspend fun cancelVoiceMatching(@RequestBody req: CallMatchReq): Result2<SocketResponse<Any?>>

    /**
     * The request body is a bare Long, not a wrapper object.
     */
    @PostRequest("match/show_userinfo")
    suspend fun showUserInfo(@RequestBody req: Long): Result2<SocketResponse<UserInfo>>

    @PostRequest("match/add_voice_matching")
    suspend fun addVoiceMatching(@RequestBody req: CallMatchReq): Result2<SocketResponse<Any?>>

    @PostRequest("match/get_voicematch_topics")
    suspend fun getVoiceMatchTopics(@RequestBody req: CallTopicsReq): Result2<SocketResponse<CallTopicsRes>>

    @PostRequest("match/query_voice_matching")
    suspend fun queryVoiceMatching(@RequestBody req: CallMatchReq): Result2<SocketResponse<CallMatchResult>>

    /**
     * This is the only GET here. Both device ids go as query parameters, and the payload type is a
     * nullable CallMatchConfig.
     */
    @GetRequest("match/get_voicematch_chance")
    suspend fun getVoiceMatchChance(@QueryParam("userDeviceId") userDeviceId: String, @QueryParam("userNewDeviceId") userNewDeviceId: String): Result2<SocketResponse<CallMatchConfig?>>

}
