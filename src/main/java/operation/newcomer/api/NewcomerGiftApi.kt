/*
 * Declares one suspending request that sends the caller's versionCode as a query parameter and
 * returns a wrapped DrariToRes response.
 */
package operation.newcomer.api

import http.GetRequest
import http.QueryParam
import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.weparty.operation.drarito.data.DrariToRes

interface NewcomerGiftApi {
    @GetRequest("user/checkNewGuestGift")
    suspend fun checkNewGuestGift(@QueryParam("versionCode") versionCode: Int): Result2<SocketResponse<DrariToRes>>
}
