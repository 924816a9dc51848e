/*
 * Gson-mapped notify payload giving a new rtcType tagged with a sequence id.
 */
package room.notify

import com.google.gson.annotations.SerializedName

data class RtcChangedNotify(
    @SerializedName("seqId") val seqId: Long,
    @SerializedName("rtcType") val rtcType: Int
) : SvipNotifyPayload
