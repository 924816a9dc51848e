/*
 * Declares one suspend POST endpoint that sends a RoomRankRequest body and returns the room
 * contribution ranking, wrapped in a SocketResponse inside a Result2.
 */
package api.rank

import app.common.base.Result2
import app.network.model.SocketResponse
import app.room.data.RoomRankRequest
import app.room.data.RoomRankRes
import http.PostRequest
import http.RequestBody

interface RankBoardApi {
    /**
     * 房间贡献值排行榜接口
     */
    @PostRequest("rankboard/getRoomContributeRankBoard")
    suspend fun getRoomContributeRankBoard(
        @RequestBody request: RoomRankRequest,
    ): Result2<SocketResponse<RoomRankRes>>
}
