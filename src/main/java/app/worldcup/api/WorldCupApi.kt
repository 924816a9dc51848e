/*
 * Declares two suspend GET endpoints whose results arrive as a Result2 around a SocketResponse.
 * When the caller omits them, getGameInfo reads lang from the app's current language code on each
 * call and sets type to 1.
 */
package app.worldcup.api

import app.common.base.Result2
import com.lanlatix.weparty.App
import gamedata.GameInfo
import gamedata.RoomBoardRank
import http.GetRequest
import http.QueryParam
import app.network.model.SocketResponse

interface WorldCupApi {
    @GetRequest("worldcup/getGameInfo")
    suspend fun getGameInfo(
        @QueryParam("lang") lang: String = App.instance.languageManager.languageCode,
        @QueryParam("type") type: Int = 1,
    ): Result2<SocketResponse<List<GameInfo>>>

    @GetRequest("rankboard/getRoomBoardRankInfo")
    suspend fun getRoomBoardRankInfo(
        @QueryParam("activityCode") activityCode: Int,
        @QueryParam("roomId") roomId: Long
    ): Result2<SocketResponse<RoomBoardRank>>
}
