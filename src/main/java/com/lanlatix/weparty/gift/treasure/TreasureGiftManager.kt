/*
 * Tracks treasure gift packets for the current room. Construction registers three socket
 * listeners: two drop payloads for other rooms, and all forward what they keep to registered
 * TreasurePackageListeners through dispatch. Suspend calls fetch room packets, grab a packet and
 * load grab records through GiftApi, or download an effect file. Each call unwraps the nested
 * response payload and turns a missing payload into a Failed CommonDataNullError. Grabbing stores
 * the latest result and keeps a rolling list of the last three grabbed packet ids, which
 * getCachedPackets copies out.
 */
package com.lanlatix.weparty.gift.treasure

import applog.Logger
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.download.manager.downloadManager
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.gift.data.GetGiftTreasureGrabRecordReq
import com.lanlatix.weparty.gift.data.GetPacketGrabRecordRes
import com.lanlatix.weparty.gift.data.GetRoomGiftTreasureReq
import com.lanlatix.weparty.gift.data.GrabGiftTreasureReq
import com.lanlatix.weparty.module.gift.data.GrabGiftTreasureRes
import com.lanlatix.weparty.module.gift.data.PacketGrabNotify
import com.lanlatix.weparty.module.gift.data.PacketQueueNotify
import com.lanlatix.weparty.module.gift.data.TreasureGiftGlobalNotify
import com.lanlatix.weparty.module.gift.data.TreasurePackageInfo
import com.lanlatix.weparty.module.room.RoomModule
import app.gift.api2.GiftApi
import kotlinx.coroutines.withContext
import app.gift.listener.TreasurePackageListener
import app.common.base.Result2

class TreasureGiftManager internal constructor(): BaseFrame<TreasurePackageListener>(), TreasureGiftManagerApi {

    // 最后一次抢宝箱的结果
    private var grabResult: GrabGiftTreasureRes? = null

    // 宝箱礼物相关的接口
    private val giftHttpService: GiftApi by lazy { App.instance.networkService.getService(GiftApi::class.java) }

    // 最后抢过的三个红包ID
    private val last3GrabbedIdList: MutableList<String> by lazy { mutableListOf() }

    /**
     * The three senders are built and added to the network service once per instance, so every
     * notification with a matching tag reaches this manager from construction on.
     */
    init {
        // 注册消息组件
        val packetQueueNotifySender = object : Sendable<PacketQueueNotify> {
            override fun getTag() = "NEW_BOXGIFT"

            override fun send(data: PacketQueueNotify) {
                // 该红包在当前房间
                val currentRoom = RoomModule.getOwnerId()
                val ownRoomId = data.roomId
                // When getOwnerId returns null, the queue notification is dropped even if its
                // roomId is set.
                if (currentRoom != null && currentRoom == ownRoomId) {
                    val packetIds = data.redPackets.map { it.packetId }
                    Logger.i("tag_gift_treasure", "handlePacketQueueNotify, ids:$packetIds", null)

                    dispatch { it.onTreasurePackagesLoaded(data.redPackets) }
                }
            }

            // Only a non-null payload is accepted; the same rule holds for the other two senders.
            override fun offer(data: PacketQueueNotify?): Boolean = data != null
        }

        val packetGrabNotifySender = object : Sendable<PacketGrabNotify> {
            override fun getTag() = "GRAB_BOXGIFT"

            override fun send(data: PacketGrabNotify) {
                // 该数据的房间id与当前房间不一致，不关心
                if (RoomModule.getOwnerId() != data.roomId) {
                    return
                }

                dispatch { it.onTreasureOpened(data) }
            }

            override fun offer(data: PacketGrabNotify?): Boolean = data != null
        }

        val treasureGlobalNotifySender = object : Sendable<TreasureGiftGlobalNotify> {
            override fun getTag() = "BOXGIFT_GLOBAL_NOTIFY"

            override fun send(data: TreasureGiftGlobalNotify) {
                // 填充收到通知的时间
                data.extraId = System.currentTimeMillis()
                dispatch { it.onPelriTia(data) }
            }

            override fun offer(data: TreasureGiftGlobalNotify?): Boolean = data != null
        }

        App.instance.networkService.addListener(packetQueueNotifySender)
        App.instance.networkService.addListener(packetGrabNotifySender)
        App.instance.networkService.addListener(treasureGlobalNotifySender)
    }

    override suspend fun pullRoomPackets(roomId: Long): Result2<List<TreasurePackageInfo>> {
        return when (val r = giftHttpService.getRoomRedPackets(GetRoomGiftTreasureReq(roomId = roomId))) {
            is Result2.Success -> {
                val socketRes = r.data
                val roomRes = socketRes.data
                // The return inside the elvis exits pullRoomPackets itself, so a success whose
                // inner data or redPackets is null becomes a Failed result.
                val redPackets =
                    roomRes?.redPackets ?: return Result2.Failed(CommonDataNullError())
                Result2.Success(redPackets)
            }

            is Result2.Failed -> r
        }
    }

    override suspend fun grabPacket(
        roomId: Long,
        packetId: String,
    ): Result2<GrabGiftTreasureRes> {
        return when (val r =
            giftHttpService.grabGiftTreasure(GrabGiftTreasureReq(roomId, packetId))) {
            is Result2.Success -> {
                val res = r.data.data
                // Assigned before the null check, so a success with an empty payload sets the
                // stored last result to null.
                grabResult = res
                // 记录最后抢过的3个红包ID
                withContext<Unit>(dispatcher) {
                    // Window of three, oldest first: with [a, b, c], grabbing d removes a and
                    // gives [b, c, d]. The id is recorded on any successful response, even one
                    // with no payload. A failed call records nothing, and a repeated id is stored
                    // again.
                    if (last3GrabbedIdList.size >= 3) {
                        last3GrabbedIdList.removeAt(0)
                        last3GrabbedIdList.add(packetId)
                    } else {
                        last3GrabbedIdList.add(packetId)
                    }
                }

                if (res != null) {
                    Result2.Success(res)
                } else {
                    Result2.Failed(CommonDataNullError())
                }
            }

            is Result2.Failed -> r
        }
    }

    override suspend fun fetchPacketEffect(url: String): Result2<WeFile> {
        // Every non-success download result becomes null, so its error is replaced by
        // CommonDataNullError.
        val file = when (val r = downloadManager.addDownloadResourceTaskSuspend(url, TaskPriority.HIGH)) {
            is Result2.Success -> r.data
            else -> null
        }
        return if (file != null) {
            Result2.Success(file)
        } else {
            Result2.Failed(CommonDataNullError())
        }
    }

    /**
     * Null until a grab succeeds; afterwards it holds the payload of the latest successful grab,
     * which may itself be null.
     */
    override fun getLastGrabResult(): GrabGiftTreasureRes? = grabResult

    override suspend fun getPacketGrabRecords(
        roomId: Long,
        packetId: String
    ): Result2<GetPacketGrabRecordRes> {
        return when (val res = giftHttpService.getGrabRecords(
            GetGiftTreasureGrabRecordReq(
                roomId,
                packetId
            )
        )) {
            is Result2.Success -> {
                val recordRes = res.data.data
                if (recordRes != null) {
                    Result2.Success(recordRes)
                } else {
                    Result2.Failed(CommonDataNullError())
                }
            }

            is Result2.Failed -> res
        }
    }

    /**
     * Returns a new set, so callers cannot change the list. Order runs oldest to newest, and
     * repeats collapse: the list [a, b, a] yields {a, b}.
     */
    override fun getCachedPackets(): LinkedHashSet<String> {
        val set = LinkedHashSet<String>()
        set.addAll(last3GrabbedIdList)
        return set
    }

}
