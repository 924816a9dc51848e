/*
 * Gson response for a packet's grab records, holding optional packet info, an optional mutable
 * list of grab records and a sequence id. Equality, hashing and toString include all three, and
 * null fields hash to 0.
 */
package com.lanlatix.weparty.gift.data

import com.lanlatix.weparty.module.gift.data.PackageGrabRecord
import com.lanlatix.weparty.module.gift.data.TreasurePackageInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class GetPacketGrabRecordRes {
    @GsonNullable
    @SerializedName("redPacketInfo")
    val packetInfo: TreasurePackageInfo? = null

    @GsonNullable
    @SerializedName("grabRecord")
    val grabRecord: MutableList<PackageGrabRecord>? = null

    /**
     * Starts at 0 in the no-argument constructor and keeps that value when the payload has no
     * seqId key, so responses without it compare on the other two fields alone.
     */
    @SerializedName("seqId")
    private val seqId: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetPacketGrabRecordRes) return false

        if (seqId != other.seqId) return false
        if (packetInfo != other.packetInfo) return false
        if (grabRecord != other.grabRecord) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        // Null fields add 0: with both packetInfo and grabRecord null the result is 31 * 31 *
        // seqId.hashCode(), that is 961 times the seqId hash.
        result = 31 * result + (packetInfo?.hashCode() ?: 0)
        result = 31 * result + (grabRecord?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetPacketGrabRecordRes(seqId=$seqId, packetInfo=$packetInfo, grabRecord=$grabRecord)"
    }


}
