/*
 * Declares the suspend HTTP calls for a CP interaction activity: start and stop POST a request
 * body, and the info call sends a GET with activityId and querySignupList as query parameters.
 * Each call returns a Result2 wrapping a SocketResponse; start and stop carry an untyped Any
 * payload, while the info call yields CPActivityInfo.
 */
package cp

import http.GetRequest
import http.PostRequest
import http.QueryParam
import http.RequestBody
import app.common.base.Result2
import app.network.model.SocketResponse
import cp.activity.model.StartCPActivityReq
import cp.activity.model.StopCPActivityReq
import family.activity.model.CPActivityInfo

interface CpActivityApi {

    /**
     * 攻略-操作-开启CP互动活动
     */
    @PostRequest("activity/startCPActivity")
    suspend fun startCpActivity(@RequestBody req: StartCPActivityReq): Result2<SocketResponse<Any>>

    /**
     * 攻略-活动-CP互动-个人页面
     */
    @GetRequest("activity/getCPCommonActivityInfo")
    suspend fun getCpCommonActivityInfo(
        @QueryParam("activityId") activityId: Long,
        @QueryParam("querySignupList") querySignupList: Boolean,
    ): Result2<SocketResponse<CPActivityInfo>>

    /**
     * 攻略-操作-关闭CP互动
     */
    @PostRequest("activity/stopCPActivity")
    suspend fun stopCpActivity(@RequestBody req: StopCPActivityReq): Result2<SocketResponse<Any>>

}
