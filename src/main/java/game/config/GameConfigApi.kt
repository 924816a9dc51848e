/*
 * Declares a suspend HTTP GET that fetches the BS config for one game id.
 */
package game.config

import http.GetRequest
import http.QueryParam
import app.bridge.model.BSConfig
import app.common.base.Result2
import app.network.model.SocketResponse

interface GameConfigApi {

    @GetRequest("game/get_bs_config")
    suspend fun fetchBsConfig(@QueryParam("gameId")gameId:Long):Result2<SocketResponse<BSConfig>>
}
