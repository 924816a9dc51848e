/*
 * Declares suspend HTTP calls for the room daily-task activity and the lamp currency: reading task
 * info, claiming a task reward, reading lamp info and exchanging a lamp bonus. Each call returns a
 * Result2 wrapping a SocketResponse whose payload may be null, so callers must handle both the
 * outer result and an empty payload.
 */
package api.roomtask

import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.weparty.roomtask.data.AladdinInfoData
import com.lanlatix.weparty.roomtask.data.ExchangeAladdinCoinBonusReq
import com.lanlatix.weparty.roomtask.data.ExchangeAladdinCoinBonusRes
import com.lanlatix.weparty.module.roomtask.data.RoomTaskData
import http.GetRequest
import http.PostRequest
import http.QueryParam
import http.RequestBody

interface RoomTaskApi {
    @GetRequest("activity/getDailyTaskInfo")
    suspend fun getDailyTaskInfo(@QueryParam("activityCode") code: Int): Result2<SocketResponse<RoomTaskData?>>

    /**
     * The reward payload is typed Any?, so no structure is declared for what comes back.
     */
    @GetRequest("activity/takeTaskReward")
    suspend fun takeTaskReward(@QueryParam("activityId") activityId: Long, @QueryParam("taskId") taskId: Int): Result2<SocketResponse<Any?>>

    /**
     * Same path as getAladdinLampInfoByTotal; this variant sends the lang key instead of total.
     */
    @GetRequest("currency/getAladdinLampInfo")
    suspend fun getAladdinLampInfo(@QueryParam("lang") lang: String): Result2<SocketResponse<AladdinInfoData?>>

    /**
     * The total query parameter is the only value sent for that key.
     */
    @GetRequest("currency/getAladdinLampInfo")
    suspend fun getAladdinLampInfoByTotal(@QueryParam("total") total: Int): Result2<SocketResponse<AladdinInfoData?>>

    @PostRequest("currency/exchangeAladdinLampBonus")
    suspend fun exchangeAladdinCoinBonus(@RequestBody request: ExchangeAladdinCoinBonusReq): Result2<SocketResponse<ExchangeAladdinCoinBonusRes?>>
}
