/*
 * Declares GET and POST endpoints under the solnoto path, typed with the Roulette models from
 * app.game.model.
 */
package app.solnoto.api

import app.common.base.Result2
import app.game.model.RouletteBetReq
import app.game.model.RoulettePlayerInfo
import app.game.model.RouletteGameInfo
import http.GetRequest
import http.PostRequest
import http.QueryParam
import http.RequestBody
import app.network.model.SocketResponse

interface SolnoToApi {

    @GetRequest("solnoto/getLotteryResult")
    suspend fun getLotteryResult(
        @QueryParam("roomid") roomId: Long,
    ): Result2<SocketResponse<RoulettePlayerInfo>>

    @PostRequest("solnoto/betting")
    suspend fun placeBet(@RequestBody req: RouletteBetReq): Result2<SocketResponse<Any>>

    @GetRequest("solnoto/getSolnoToInfo")
    suspend fun getSolnoToInfo(
        @QueryParam("roomid") roomId: Long,
        @QueryParam("versionCode") versionCode: Int,
        @QueryParam("channel") channel: String,
    ): Result2<SocketResponse<RouletteGameInfo>>
}
