/*
 * Builds the request for exchanging a coin bonus in a room, serialized by Gson under the keys
 * seqId and roomid and parceled as two longs in that order.
 */
package com.lanlatix.weparty.roomtask.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * seqId defaults to the clock in milliseconds at construction when no value is given.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ExchangeAladdinCoinBonusReq(
    @SerializedName("seqId")
    val seqId: Long = System.currentTimeMillis(),
    @SerializedName("roomid")
    val roomId: Long
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExchangeAladdinCoinBonusReq> = ExchangeAladdinCoinBonusReqCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(seqId)
        out.writeLong(roomId)
    }

    class ExchangeAladdinCoinBonusReqCreator : Parcelable.Creator<ExchangeAladdinCoinBonusReq> {
        override fun newArray(size: Int) = arrayOfNulls<ExchangeAladdinCoinBonusReq>(size)

        /**
         * The parceled seqId is passed explicitly, so unparceling keeps the original value rather
         * than taking a new timestamp.
         */
        override fun createFromParcel(ins: Parcel) = ExchangeAladdinCoinBonusReq(
            ins.readLong(),
            ins.readLong()
        )
    }
}
