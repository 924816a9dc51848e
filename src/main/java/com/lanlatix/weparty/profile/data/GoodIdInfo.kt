/*
 * Holds goodId, uid and expire, read from JSON through Gson and passed between Android components
 * as a Parcelable. writeToParcel writes an int and then two longs, and the creator must read them
 * back in exactly that order.
 */
package com.lanlatix.weparty.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GoodIdInfo(
    @SerializedName("goodId")
    val goodId: Int,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("expire")
    val expire: Long,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(goodId)
        p.writeLong(uid)
        p.writeLong(expire)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodIdInfo> = GoodIdInfoCreator()
    }
    class GoodIdInfoCreator : Parcelable.Creator<GoodIdInfo> {
        override fun newArray(size: Int): Array<GoodIdInfo?> = arrayOfNulls(size)
        /**
         * Reads follow the constructor argument order, which matches the write order. Swapping
         * either side would silently mix up uid and expire.
         */
        override fun createFromParcel(p: Parcel): GoodIdInfo = GoodIdInfo(p.readInt(), p.readLong(), p.readLong())
    }
}
