/*
 * Declares a suspending POST call that reports one user action and returns the socket response
 * wrapped in Result2.
 */
package app.analytics

import app.analytics.model.ReportUserActionRequest
import app.common.base.Result2
import http.PostRequest
import http.RequestBody
import app.network.model.SocketResponse

/**
 * 用户行为上报
 */
interface UserActionReporter {
    @PostRequest("activity/reportUserAction")
    suspend fun reportUserAction(
        @RequestBody body: ReportUserActionRequest
    ): Result2<SocketResponse<Any?>?>
}
