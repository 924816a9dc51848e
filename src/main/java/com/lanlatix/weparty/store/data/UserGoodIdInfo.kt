/*
 * Links a goods id to a user id and an expiry value, parsed from JSON by Gson and passed between
 * components as a Parcelable.
 */
package com.lanlatix.weparty.store.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserGoodIdInfo(
    @SerializedName("goodId")
    val goodId: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("expire")
    val expire: Long,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields are written as three longs in the order goodId, uid, expire.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(goodId)
        out.writeLong(uid)
        out.writeLong(expire)
    }

    class UserGoodIdInfoCreator : Parcelable.Creator<UserGoodIdInfo> {
        override fun newArray(size: Int): Array<UserGoodIdInfo?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): UserGoodIdInfo {
            // The constructor arguments are read by position. Because all three are Long,
            // reordering either side still compiles but silently swaps the values.
            return UserGoodIdInfo(
                source.readLong(),
                source.readLong(),
                source.readLong(),
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserGoodIdInfo> = UserGoodIdInfoCreator()
    }
}
