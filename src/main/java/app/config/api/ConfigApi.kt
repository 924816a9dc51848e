/*
 * Declares one suspending POST to config/show_config that sends a GameShowConfigReq and gets back
 * GameShowConfig entries keyed by Int.
 */
package app.config.api

import app.common.base.Result2
import app.game.model.GameShowConfig
import app.game.model.GameShowConfigReq
import http.PostRequest
import http.RequestBody
import app.network.model.SocketResponse

interface ConfigApi {
    /**
     * 获取展示配置
     */
    @PostRequest("config/show_config")
    suspend fun getShowConfig(
        @RequestBody req: GameShowConfigReq
    ): Result2<SocketResponse<Map<Int, GameShowConfig>>>
}
