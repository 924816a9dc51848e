/*
 * Carries a result notification with ids, a type code, two display strings and a coin count, which
 * Gson reads from JSON, and lets it pass through an Android Parcel. writeToParcel and
 * WinnerResultCreator share one field order, and CREATOR hands the creator to the platform.
 */
package com.lanlatix.weparty.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteWinnerResultNotify(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("type")
    val type: Int,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("coins")
    val coins: Int
) : Parcelable {

    class WinnerResultCreator : Parcelable.Creator<RouletteWinnerResultNotify> {
        override fun newArray(size: Int): Array<RouletteWinnerResultNotify?> {
            return Array(size) { null }
        }

        override fun createFromParcel(parcel: Parcel): RouletteWinnerResultNotify {
            // Field order must match writeToParcel. The !! on each readString throws if a null
            // string is read, and a parcel written from this class's non-null avatar and name
            // holds no null there.
            return RouletteWinnerResultNotify(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(seqId)
        out.writeInt(type)
        out.writeLong(uid)
        out.writeString(avatar)
        out.writeString(name)
        out.writeInt(coins)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RouletteWinnerResultNotify> = WinnerResultCreator()
    }
}
