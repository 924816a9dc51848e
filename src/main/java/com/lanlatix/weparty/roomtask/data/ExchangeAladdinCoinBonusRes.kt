/*
 * Holds the reply to the coin bonus exchange, the sequence id and the amount added, read by Gson
 * and parceled as two longs.
 */
package com.lanlatix.weparty.roomtask.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ExchangeAladdinCoinBonusRes(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("addValue")
    val addValue: Long
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExchangeAladdinCoinBonusRes> = ExchangeAladdinCoinBonusResCreator()
    }

    override fun describeContents() = 0

    /**
     * Write order is seqId then addValue, and createFromParcel reads by position, so swapping
     * either side swaps the values silently.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(seqId)
        out.writeLong(addValue)
    }

    class ExchangeAladdinCoinBonusResCreator : Parcelable.Creator<ExchangeAladdinCoinBonusRes> {
        override fun newArray(size: Int) = arrayOfNulls<ExchangeAladdinCoinBonusRes>(size)

        /**
         * Values arrive in write order and fill the constructor by position.
         */
        override fun createFromParcel(ins: Parcel) = ExchangeAladdinCoinBonusRes(
            ins.readLong(),
            ins.readLong()
        )
    }
}
