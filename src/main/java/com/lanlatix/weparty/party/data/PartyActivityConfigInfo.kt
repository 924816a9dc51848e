/*
 * Holds one party activity's settings. Gson fills it from JSON by the serialized field names,
 * using the adapter factory named on the class. Android passes it between components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same field order and types
 * in step.
 */
package com.lanlatix.weparty.party.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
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
    var notifyFans: Boolean
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.activityType)
        dest.writeLong(this.activityStartupTime)
        dest.writeLong(this.activityDuration)
        dest.writeString(this.activityCover)
        dest.writeString(this.description)
        dest.writeString(this.topic)
        dest.writeString(this.banner)
        // Parcel has no boolean write here, so the flag travels as the int 1 or 0.
        dest.writeInt(if (notifyFans) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PartyActivityConfigInfo> {
            override fun newArray(size: Int) = arrayOfNulls<PartyActivityConfigInfo?>(size)

            // Reads back in exactly the write order. Each string uses `!!`, so a null string in
            // the parcel throws NullPointerException. Any nonzero int becomes true.
            override fun createFromParcel(source: Parcel) = PartyActivityConfigInfo(
                source.readInt(), source.readLong(),
                source.readLong(), source.readString()!!,
                source.readString()!!, source.readString()!!,
                source.readString()!!, source.readInt() != 0
            )
        }
    }
}
