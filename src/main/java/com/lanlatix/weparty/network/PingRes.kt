/*
 * Ping response filled in by Gson. Both fields stay 0 when absent from the JSON.
 */
package com.lanlatix.weparty.network

import com.google.gson.annotations.SerializedName

class PingRes {
    @SerializedName("interval")
    var interval: Long = 0L

    @SerializedName("inRoomId")
    var inRoomId: Long = 0L

    /**
     * Two responses are equal only when both interval and inRoomId match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PingRes) return false
        if (interval != other.interval) return false
        return inRoomId == other.inRoomId
    }

    /**
     * Mixes the same two fields that equals compares, so equal objects get equal hash codes.
     */
    override fun hashCode(): Int {
        return 31 * interval.hashCode() + inRoomId.hashCode()
    }

    override fun toString(): String {
        return "PingRes(interval=$interval, inRoomId=$inRoomId)"
    }
}
