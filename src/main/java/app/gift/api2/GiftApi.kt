/*
 * Declares the gift service's HTTP endpoints as suspend functions. Annotations give each one a
 * path, a GET or POST method, query parameters or a request body object, and in some cases an
 * @AuthRequired marker. Every call returns Result2 wrapping a SocketResponse, and many payload
 * types are nullable, so callers must handle an absent payload as well as a failed call. The
 * endpoints cover gift walls, gift configs, custom gifts, sending, time-limited room gifts and the
 * boxGift red-packet calls.
 */
package app.gift.api2

import app.common.base.Result2
import app.network.model.SocketResponse
import http.AuthRequired
import http.GetRequest
import http.PostRequest
import http.QueryParam
import http.RequestBody
import com.lanlatix.weparty.gift.data.GetGiftTreasureGrabRecordReq
import com.lanlatix.weparty.gift.data.GetGiftsReq
import com.lanlatix.weparty.gift.data.GetGiftsRes
import com.lanlatix.weparty.gift.data.GetPacketGrabRecordRes
import com.lanlatix.weparty.gift.data.GetRoomGiftTreasureReq
import com.lanlatix.weparty.gift.data.GetRoomGiftTreasureRes
import com.lanlatix.weparty.gift.data.GrabGiftTreasureReq
import com.lanlatix.weparty.gift.data.RenewCustomGiftReq
import com.lanlatix.weparty.gift.data.SendGiftReq
import com.lanlatix.weparty.gift.data.RoomLimitTimeGiftConfigRes
import com.lanlatix.weparty.gift.data.UploadCustomGiftReq
import com.lanlatix.weparty.gift.data.BuyUpdateCustomGiftNumReq
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GrabGiftTreasureRes
import com.lanlatix.weparty.module.gift.data.GetUserGiftWallRes

interface GiftApi {

    /**
     * 用户礼物墙
     */
    @AuthRequired
    @GetRequest("gift/gift_wall2")
    suspend fun getUserGiftWall(
        @QueryParam("targetUid") targetUid: Long,
        @QueryParam("seqId") seqId: Long
    ): Result2<SocketResponse<GetUserGiftWallRes>>

    @GetRequest("config/getFreeGiftConfig")
    @AuthRequired
    suspend fun getFreeGiftConfig(): Result2<SocketResponse<GiftInfo?>>

    /**
     * giftIds is a Set, so repeated ids collapse to one before the request is built, and the
     * returned list itself may be null.
     */
    @GetRequest("config/getGiftConfigByIds")
    @AuthRequired
    suspend fun getGiftConfigByIds(@QueryParam("giftIds") giftIds: Set<Long>): Result2<SocketResponse<List<GiftInfo>?>>

    @GetRequest("config/getGiftConfigById")
    suspend fun getGiftConfigById(@QueryParam("giftId") giftId: Long): Result2<SocketResponse<GiftInfo?>>

    @GetRequest("config/getCustomGiftConfig")
    @AuthRequired
    suspend fun getCustomGiftConfig(): Result2<SocketResponse<CustomGiftConfig?>>

    @PostRequest("config/renewalCustomGift")
    suspend fun renewalCustomGift(@RequestBody req: RenewCustomGiftReq): Result2<SocketResponse<Any?>>

    @PostRequest("config/uploadCustomGift")
    suspend fun uploadCustomGift(@RequestBody req: UploadCustomGiftReq): Result2<SocketResponse<Any?>>

    @PostRequest("config/buyUpdateCustomGiftNum")
    suspend fun buyUpdateCustomGiftNum(@RequestBody req: BuyUpdateCustomGiftNumReq): Result2<SocketResponse<Any?>>

    @AuthRequired
    @PostRequest("gift/send")
    suspend fun sendGift(@RequestBody req: SendGiftReq): Result2<SocketResponse<Any?>>

    /**
     * Gift configuration is fetched by POST with a GetGiftsReq body, unlike the other config
     * lookups that use GET query parameters, and its payload type is not nullable.
     */
    @AuthRequired
    @PostRequest("config/getGiftConfig")
    suspend fun getGiftConfig(@RequestBody req: GetGiftsReq): Result2<SocketResponse<GetGiftsRes>>

    /**
     * The room's time-limited gifts (no path for it is named in the tree: written for
     * GiftManager.pullTimeLimitGiftConfig).
     */
    @AuthRequired
    @GetRequest("gift/getRoomLimitTimeGifts")
    suspend fun fetchLimitTimeGifts(@QueryParam("roomId") roomId: String): Result2<SocketResponse<RoomLimitTimeGiftConfigRes?>>

    /**
     * The three boxGift calls cover listing a room's packets, grabbing one and reading grab
     * records. Each sends its own request object by POST, and only this listing call has a
     * non-nullable payload.
     */
    @PostRequest("redpacket/boxGift/room_redpackets")
    suspend fun getRoomRedPackets(@RequestBody req: GetRoomGiftTreasureReq): Result2<SocketResponse<GetRoomGiftTreasureRes>>

    @PostRequest("redpacket/boxGift/grab")
    suspend fun grabGiftTreasure(@RequestBody req: GrabGiftTreasureReq): Result2<SocketResponse<GrabGiftTreasureRes?>>

    @PostRequest("redpacket/boxGift/grab_records")
    suspend fun getGrabRecords(@RequestBody req: GetGiftTreasureGrabRecordReq): Result2<SocketResponse<GetPacketGrabRecordRes?>>
}
