/*
 * Declares the suspend endpoints for one-to-one, official and group sessions, common messages,
 * activity rewards, pinning, muting and customer lookups. Each call returns Result2 wrapping a
 * SocketResponse of its payload, and calls whose reply carries nothing specific use Any. POST
 * paths take an @RequestBody object and GET paths take @Query values; only some methods carry
 * @AuthRequired.
 */
package com.lanlatix.weparty.message.datasource.remote

import http.AuthRequired
import http.GetRequest as GET
import http.PostRequest as POST
import http.QueryParam as Query
import http.RequestBody
import app.common.base.Result2
import app.im.session.ActivityRewardInfo
import app.im.session.BatchUpdateCommonMessageStatusReq
import app.im.session.CustomerInfo
import app.im.session.DeleteSessionReq
import app.im.session.GetCommonMessageRes
import app.im.session.MuteGroupReq
import app.im.session.MuteStatusRes
import app.im.session.PinSessionListRes
import app.im.session.PinSessionReq
import app.im.session.PullOfficialSessionReq
import app.im.session.PullOfficialSessionRes
import app.im.session.PullSessionListReq
import app.im.session.PullSessionListRes
import app.im.session.UnreadActivityRewardInfo
import app.im.session.UnreadCommonMessageInfo
import app.network.model.SocketResponse
import com.lanlatix.weparty.message.sessiondetail.GroupMessageSendReq
import com.lanlatix.weparty.message.sessiondetail.GroupMessageSendRes
import com.lanlatix.weparty.message.sessiondetail.PullMsgHistoryRes as MessageHistoryRes
import com.lanlatix.weparty.message.sessiondetail.MessageSendReq
import com.lanlatix.weparty.message.sessiondetail.MessageSendRes as MessageSendResponse
import com.lanlatix.weparty.message.sessiondetail.PullGroupMessageListReq
import com.lanlatix.weparty.message.sessiondetail.PullGroupMessageListRes
import com.lanlatix.weparty.message.sessiondetail.PullMsgHistoryReq
import com.lanlatix.weparty.message.sessiondetail.PullSessionNewMessageListRes
import com.lanlatix.weparty.message.sessiondetail.PullSessionNewMessageListReq as PullSessionNewMessageReq
import com.lanlatix.weparty.message.sessiondetail.UpdateReadGroupIMReq
import com.lanlatix.weparty.message.sessiondetail.UpdateReadGroupIMRes

interface MessageApi {
    /**
     * Pulls the one-to-one session list; pull_official below uses its own request and response
     * pair for official sessions.
     */
    @AuthRequired
    @POST("im/session_list/pull_1v1")
    suspend fun pullOneToOneSessions(@RequestBody request: PullSessionListReq): Result2<SocketResponse<PullSessionListRes>>

    @AuthRequired
    @POST("im/session_list/pull_official")
    suspend fun pullOfficialSessions(@RequestBody request: PullOfficialSessionReq): Result2<SocketResponse<PullOfficialSessionRes>>

    /**
     * The Kotlin parameter bigType is sent under the messageType query key; currentPage and
     * pageSize page through the common-message list.
     */
    @AuthRequired
    @GET("im/commonMessage/getList")
    suspend fun getMessageList(
        @Query(value = "messageType") bigType: Int,
        @Query(value = "currentPage") currentPage: Int,
        @Query(value = "pageSize") pageSize: Int
    ): Result2<SocketResponse<GetCommonMessageRes>>

    /**
     * Returns a list of UnreadCommonMessageInfo rather than a single number, and takes no
     * arguments.
     */
    @GET("im/commonMessage/getUnReadNum")
    suspend fun getUnreadNum(): Result2<SocketResponse<List<UnreadCommonMessageInfo>>>

    /**
     * Updates the status of several common messages in one request; the reply payload is untyped
     * Any.
     */
    @POST("im/commonMessage/batchUpdateStatus")
    suspend fun batchUpdateStatus(@RequestBody request: BatchUpdateCommonMessageStatusReq): Result2<SocketResponse<Any>>

    @GET("activity/activity_reward/list")
    @AuthRequired
    suspend fun getActivityRewardList(): Result2<SocketResponse<List<ActivityRewardInfo>>>

    @GET("activity/activity_reward/count")
    suspend fun getActivityRewardCount(): Result2<SocketResponse<UnreadActivityRewardInfo>>

    /**
     * All ids go in one call under the uids query key; the reply is a Map<Long, Boolean> rather
     * than a list.
     */
    @GET("im/checkCustomer")
    suspend fun checkCustomers(@Query(value = "uids") uids: List<Long>): Result2<SocketResponse<Map<Long, Boolean>>>

    /**
     * PullSessionNewMessageReq is the sessiondetail PullSessionNewMessageListReq under an import
     * alias.
     */
    @AuthRequired
    @POST("im/session/pull_msg")
    suspend fun pullMessages(@RequestBody request: PullSessionNewMessageReq): Result2<SocketResponse<PullSessionNewMessageListRes>>

    /**
     * MessageSendResponse is the sessiondetail MessageSendRes under an import alias; group sends
     * go through sendGroupMessage instead.
     */
    @AuthRequired
    @POST("im/session/send_msg")
    suspend fun sendMessage(@RequestBody request: MessageSendReq): Result2<SocketResponse<MessageSendResponse>>

    @GET("im/getCustomerInfo")
    suspend fun getCustomerInfo(): Result2<SocketResponse<CustomerInfo>>

    /**
     * Pin list, pin and unpin belong together; pin and unpin take the same PinSessionReq and
     * differ only in path.
     */
    @GET("im/session_list/pin/list")
    suspend fun getPinnedSessions(): Result2<SocketResponse<PinSessionListRes>>

    @POST("im/session_list/pin")
    suspend fun pinSession(@RequestBody request: PinSessionReq): Result2<SocketResponse<Any>>

    @POST("im/session_list/unpin")
    suspend fun unpinSession(@RequestBody request: PinSessionReq): Result2<SocketResponse<Any>>

    @POST("im/session_list/remove_1v1")
    suspend fun removeSession(@RequestBody request: DeleteSessionReq): Result2<SocketResponse<Any>>

    @POST("im/session/update_read_group_msg")
    suspend fun updateReadGroupMsg(@RequestBody request: UpdateReadGroupIMReq): Result2<SocketResponse<UpdateReadGroupIMRes>>

    /**
     * groupId is passed positionally as the query name; mute status is read here and written by
     * setGroupMute below, both under the family path.
     */
    @GET("family/mute/getMuteStatus")
    suspend fun getMuteStatus(@Query("groupId") groupId: Long): Result2<SocketResponse<MuteStatusRes>>

    @POST("family/mute/groupMute")
    suspend fun setGroupMute(@RequestBody request: MuteGroupReq): Result2<SocketResponse<Any>>

    @POST("im/session/pull_group_msg")
    suspend fun pullGroupMessages(@RequestBody request: PullGroupMessageListReq): Result2<SocketResponse<PullGroupMessageListRes>>

    /**
     * MessageHistoryRes is the sessiondetail PullMsgHistoryRes under an import alias.
     */
    @AuthRequired
    @POST("im/session/pull_history")
    suspend fun pullSessionHistory(@RequestBody request: PullMsgHistoryReq): Result2<SocketResponse<MessageHistoryRes>>

    /**
     * Group sends take GroupMessageSendReq and return GroupMessageSendRes, separate from the
     * one-to-one sendMessage types.
     */
    @AuthRequired
    @POST("im/session/send_group_msg")
    suspend fun sendGroupMessage(@RequestBody request: GroupMessageSendReq): Result2<SocketResponse<GroupMessageSendRes>>
}
