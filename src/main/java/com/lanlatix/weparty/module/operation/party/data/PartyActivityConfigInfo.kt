/*
 * Holds a party activity's settings. Gson reads them from JSON keys, and they travel between
 * Android components as a Parcelable. writeToParcel and the creator must handle the same fields in
 * the same order.
 */
package com.lanlatix.weparty.module.operation.party.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PartyActivityConfigInfo(
    @SerializedName("activityType")
    var activityType: Int,
    @SerializedName("activityStartupTime")
    var activityStartupTime: Long,
    @SerializedName("activityDuration")
    var activityDuration: Long,
    @SerializedName("activityCover")
    var activityCover: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("topic")
    var topic: String,
    @SerializedName("banner")
    var banner: String,
    @SerializedName("notifyFans")
    var notifyFans: Boolean,
): Parcelable {
    /**
     * The write order here is the read contract: int, two longs, four strings, then an int for the
     * flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(activityType)
        out.writeLong(activityStartupTime)
        out.writeLong(activityDuration)
        out.writeString(activityCover)
        out.writeString(description)
        out.writeString(topic)
        out.writeString(banner)
        // A Boolean is stored as an int, 1 for true and 0 for false.
        out.writeInt(if (notifyFans) 1 else 0)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    class PartyActivityConfigInfoCreator: Parcelable.Creator<PartyActivityConfigInfo> {
        /**
         * Reads values in exactly the order writeToParcel wrote them. Any other order would shift
         * every later field.
         */
        override fun createFromParcel(parcel: Parcel): PartyActivityConfigInfo {
            return PartyActivityConfigInfo(
                activityType = parcel.readInt(),
                activityStartupTime = parcel.readLong(),
                activityDuration = parcel.readLong(),
                activityCover = parcel.readString()!!,
                description = parcel.readString()!!,
                topic = parcel.readString()!!,
                banner = parcel.readString()!!,
                notifyFans = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PartyActivityConfigInfo?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PartyActivityConfigInfo> = PartyActivityConfigInfoCreator()
    }
}
