/*
 * Declares the treasure packet operations the app relies on. Suspend calls list a room's packets,
 * fetch an effect file by url, grab a packet and read its grab records, each returning a
 * RequestResult. Plain getters return cached packets and the last grab result, and
 * FrameListenerRegistry lets TreasurePackageListener instances register for manager events.
 */
package com.lanlatix.weparty.gift.treasure

import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.gift.data.GetPacketGrabRecordRes
import com.lanlatix.weparty.module.gift.data.GrabGiftTreasureRes
import com.lanlatix.weparty.module.gift.data.TreasurePackageInfo
import app.gift.listener.TreasurePackageListener
import app.common.base.Result2 as RequestResult

interface TreasureGiftManagerApi : FrameListenerRegistry<TreasurePackageListener> {
    suspend fun pullRoomPackets(roomId: Long): RequestResult<List<TreasurePackageInfo>>
    suspend fun fetchPacketEffect(url: String): RequestResult<WeFile>
    suspend fun grabPacket(roomId: Long, packetId: String): RequestResult<GrabGiftTreasureRes>
    suspend fun getPacketGrabRecords(roomId: Long, packetId: String): RequestResult<GetPacketGrabRecordRes>
    /**
     * The LinkedHashSet keeps insertion order and holds each string at most once.
     */
    fun getCachedPackets(): LinkedHashSet<String>
    fun getLastGrabResult(): GrabGiftTreasureRes?
}
