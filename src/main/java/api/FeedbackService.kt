package api

import app.common.base.Result2
import app.network.model.SocketResponse
import app.settings.FeedbackReq
import http.PostRequest
import http.RequestBody

/**
 * The feedback endpoint the feedback page submits to (FeedbackViewModel.submitFeedback): the problem type,
 * description, contact, device ids and the uploaded screenshots' urls. The path is not named anywhere in the
 * first commit; "user/feedback" follows the other user endpoints (user/...).
 */
interface FeedbackService {

    @PostRequest("user/feedback")
    suspend fun submit(@RequestBody request: FeedbackReq): Result2<SocketResponse<Any>>
}
