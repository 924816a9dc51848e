/*
 * Declares suspend HTTP endpoints for invite and share features, each tagged with its method and
 * relative path, returning Result2 around a SocketResponse. Path placeholders are filled from
 * PathParam arguments, and query values are filled from QueryParam arguments. InviteRebateCall
 * wraps showInviteRebate and supplies the app version code and channel itself.
 */
package app.invite.api

import app.channel.ChannelResolver
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.weparty.share.data.UserActionReqData
import http.GetRequest
import http.PathParam
import http.PostRequest
import http.QueryParam
import http.RequestBody
import invite.data.InviteConfigRes
import invite.data.RoomShareLinkReq
import invite.data.ShowInviteRebateRes
import app.common.base.Result2
import app.network.model.SocketResponse

/**
 * Interface defining HTTP endpoints for invitation and sharing features.
 */
interface ShareHttpService {

    @PostRequest("activity/reportUserAction")
    suspend fun reportUserAction(@RequestBody action: UserActionReqData): Result2<SocketResponse<Any?>?>

    /**
     * The code argument replaces {code} in the path.
     */
    @PostRequest("user/userInviteRebate/{code}")
    suspend fun getInviteRebate(@PathParam("code") code: String): Result2<SocketResponse<Any?>?>

    @GetRequest("activity/bigRichInviteInfo")
    suspend fun getBigRichInviteInfo(): Result2<SocketResponse<InviteConfigRes?>?>

    @PostRequest("activity/getRoomShareShortUrl")
    suspend fun getRoomShareShortUrl(
        @RequestBody req: RoomShareLinkReq
    ): Result2<SocketResponse<Any?>?>

    /**
     * The integer type is written into the {userType} path segment.
     */
    @PostRequest("user/reportUserType/{userType}")
    suspend fun reportUserType(@PathParam("userType") type: Int): Result2<SocketResponse<Any?>?>

    /**
     * Both values go in the query string. Unlike the other endpoints, the response type here is
     * not nullable.
     */
    @GetRequest("user/showInviteRebate")
    suspend fun showInviteRebate(
        @QueryParam("versionCode") versionCode: Int,
        @QueryParam("channel") channel: String
    ): Result2<SocketResponse<ShowInviteRebateRes>>

    object InviteRebateCall {
        @JvmStatic
        suspend fun showInviteRebate(
            httpService: ShareHttpService
        ): Result2<SocketResponse<ShowInviteRebateRes>> {
            // Resolve and cache the app version code on first use
            if (AppVersionHolder.versionCode == 0) {
                // If the package lookup throws, the exception is swallowed and the version stays
                // 0. The request is then sent with 0, and the next call tries the lookup again.
                try {
                    // A null packageManager also leaves the version at 0.
                    AppManager.getAppContext().packageManager?.let { packageManager ->
                        AppVersionHolder.versionCode = packageManager
                            .getPackageInfo(
                                AppManager.getAppContext().packageName,
                                0
                            )
                            ?.versionCode ?: 0
                    }
                } catch (_: Exception) {
                }
            }
            // The channel is resolved on every call, while the version code is reused once it is
            // nonzero.
            return httpService.showInviteRebate(
                AppVersionHolder.versionCode,
                ChannelResolver.resolveChannel()
            )
        }
    }
}
