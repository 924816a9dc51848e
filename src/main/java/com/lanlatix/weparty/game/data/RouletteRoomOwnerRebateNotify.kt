/*
 * Carries a notification with a sequence id, a user id and a coin count, which Gson reads from
 * JSON, and lets it pass through an Android Parcel. RebateNotifyCreator rebuilds it from the exact
 * sequence writeToParcel emits, and the static CREATOR exposes that creator.
 */
package com.lanlatix.weparty.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteRoomOwnerRebateNotify(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("coins")
    val coins: Int
) : Parcelable {

    class RebateNotifyCreator : Parcelable.Creator<RouletteRoomOwnerRebateNotify> {
        override fun newArray(size: Int): Array<RouletteRoomOwnerRebateNotify?> {
            return Array(size) { null }
        }

        override fun createFromParcel(parcel: Parcel): RouletteRoomOwnerRebateNotify {
            // Mirrors writeToParcel: long seqId, long uid, then int coins. Swapping the two longs
            // would not fail; it would silently exchange the ids.
            return RouletteRoomOwnerRebateNotify(parcel.readLong(), parcel.readLong(), parcel.readInt())
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(seqId)
        out.writeLong(uid)
        out.writeInt(coins)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RouletteRoomOwnerRebateNotify> = RebateNotifyCreator()
    }
}
