/*
 * Implements RedPacketApi on top of an HTTP service and two socket notifications. Each request
 * method wraps its arguments in a request object and returns the service's Result2 as is, with no
 * retry or caching. The init block registers the socket listeners once, when the manager is
 * constructed. They forward red packet queue and grab notifications to RedPacketListener
 * subscribers, but only for the room whose owner id matches. The current red packet is kept as
 * JSON in a single GameLocalService preference, which the get and set methods share.
 */
package com.lanlatix.weparty.game.redpacket.manager

import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.Sendable
import com.lanlatix.weparty.App
import com.lanlatix.weparty.game.redpacket.datasource.local.GameLocalService
import com.lanlatix.weparty.module.game.data.GrabDialogDismissResult
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RedPacketInfo
import app.common.base.Result2
import app.game.model.RedPacketGrabNotify
import listener.RedPacketListener
import app.redpacket.data.GetRedPacketGrabRecordReq
import app.redpacket.data.GetRedPacketGrabRecordRes
import app.redpacket.data.GetRedPacketHistoryReq
import app.redpacket.data.GetRedPacketHistoryRes
import app.redpacket.data.GetRoomRedPacketReq
import app.redpacket.data.GetRoomRedPacketRes
import app.redpacket.data.GrabRedPacketReq
import app.redpacket.data.GrabRedPacketRes
import app.redpacket.data.SendRedPacketReq
import app.redpacket.data.SendRedPacketRes
import redpackethttp.RedPacketHttpService
import app.network.model.SocketResponse
import room.notify.RoomRedPacketQueueNotify

internal class RedPacketManager : BaseFrame<RedPacketListener>(), RedPacketApi {
    /**
     * Built on first use, so the HTTP interface is only created when the first request is made.
     */
    private val redPacketHttpService by lazy {
        App.instance.networkService.create(RedPacketHttpService::class.java)
    }

    override suspend fun loadRedPacket(ownerId: Long): Result2<SocketResponse<GetRedPacketHistoryRes>> {
        return redPacketHttpService.fetchHistoryRedPackets(GetRedPacketHistoryReq(ownerId))
    }

    override suspend fun grabRedPacket(
        packetId: Long,
        roomId: String
    ): Result2<SocketResponse<GrabRedPacketRes>> {
        return redPacketHttpService.grabRedPacket(GrabRedPacketReq(packetId, roomId))
    }

    /**
     * Sends no request; it only passes the dialog's dismissal result to listeners through
     * dispatch.
     */
    override fun showGrabDismissResult(redPacketId: String, result: GrabDialogDismissResult) {
        dispatch { it.onGrabDialogDismiss(redPacketId, result) }
    }

    override suspend fun fetchRedPacketList(
        packetId: Long,
        roomId: Int,
        type: Int
    ): Result2<SocketResponse<SendRedPacketRes>> {
        // Despite its name, this calls sendRedPacket. The request takes roomId, type and packetId,
        // which is not the parameter order.
        return redPacketHttpService.sendRedPacket(SendRedPacketReq(roomId, type, packetId))
    }

    override suspend fun loadRedPacketRanking(roomId: Long): Result2<SocketResponse<GetRoomRedPacketRes>> {
        return redPacketHttpService.fetchRoomRedPackets(GetRoomRedPacketReq(roomId))
    }

    override suspend fun fetchRedPacketStatus(roomId: Long,
                                              redPacketId:String): Result2<SocketResponse<GetRedPacketGrabRecordRes>> {
        return redPacketHttpService.fetchGrabRecords(GetRedPacketGrabRecordReq(roomId,redPacketId))
    }

    override fun getRedPacketInfo(): RedPacketInfo? {
        // Parses the stored JSON. The result is nullable, so callers must handle having no current
        // red packet.
        val texts = GameLocalService.curRedPacketPref
        return texts.froJsonErrorNull<RedPacketInfo>()
    }

    override fun setRedPacketInfo(info: RedPacketInfo?) {
        // A null serialization result is stored as an empty string, so the preference always holds
        // a String.
        GameLocalService.curRedPacketPref = info.toJson2() ?: ""
    }

    init {
        App.instance.networkService.addListener(object : Sendable<RoomRedPacketQueueNotify> {
            override fun getTag(): String {
                return "NEW_REDPACKET"
            }

            override fun send(res: RoomRedPacketQueueNotify) {
                // The notification is dropped when there is no owner id or the id differs from the
                // notification's room. For example, owner 1001 with roomId 1002 is ignored. Inside
                // dispatch, it is the listener, not the owner id.
                RoomModule.getOwnerId()?.let {
                    if (it == res.roomId) {
                        dispatch { it.onRedPacketListChanged(res.redPackets) }
                    }
                }
            }

            // Returns true for any non-null notification and false for null.
            override fun offer(res: RoomRedPacketQueueNotify?): Boolean {
                return res != null
            }
        })

        App.instance.networkService.addListener(object : Sendable<RedPacketGrabNotify> {
            override fun getTag(): String {
                return "GRAB_REDPACKET"
            }

            override fun send(res: RedPacketGrabNotify) {
                // Uses the same room filter as the queue notification, so grabs are reported only
                // for the current owner's room.
                RoomModule.getOwnerId()?.let {
                    if (it == res.roomId) {
                        dispatch { it.onRedPacketNotify(res) }
                    }
                }
            }

            override fun offer(res: RedPacketGrabNotify?): Boolean {
                return res != null
            }
        })
    }
}
