/*
 * Declares the suspend chat-matching endpoints: add, query and cancel each POST a ChatMatchRequest
 * body, while getMatchChance is a bodiless GET for a ChatMatchConfig; every reply comes wrapped as
 * Result2 around a SocketResponse.
 */
package app.match

import app.chat.match.ChatMatchConfig
import app.chat.match.ChatMatchRequest
import app.chat.match.ChatMatchResult
import app.common.base.Result2
import app.network.model.SocketResponse
import http.GetRequest
import http.PostRequest
import http.RequestBody

interface MatchApi {

    @PostRequest("match/add_matching")
    suspend fun addMatching(@RequestBody request: ChatMatchRequest): Result2<SocketResponse<Any>>

    @PostRequest("match/query_matching")
    suspend fun queryMatching(@RequestBody request: ChatMatchRequest): Result2<SocketResponse<ChatMatchResult>>

    @PostRequest("match/cancel_matching")
    suspend fun cancelMatching(@RequestBody request: ChatMatchRequest): Result2<SocketResponse<Any>>

    @GetRequest("match/get_match_chance")
    suspend fun getMatchChance(): Result2<SocketResponse<ChatMatchConfig>>

}
