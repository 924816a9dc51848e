package pushapi

import app.common.base.Result2
import app.network.model.SocketResponse
import http.AuthRequired
import http.PostRequest as POST
import http.RequestBody
import push.model.RegisterTokenReq

/**
 * Hands the device's FCM token to the server so it can push to this device.
 */
interface PushTokenApi {
    @AuthRequired
    @POST("push/registerToken")
    suspend fun registerToken(@RequestBody req: RegisterTokenReq): Result2<SocketResponse<Any>>
}
