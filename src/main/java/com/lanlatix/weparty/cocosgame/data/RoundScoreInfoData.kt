/*
 * Carries one round's number and winning score from the game to native code. Gson fills it from
 * the "round" and "win_score" keys, and it crosses a Parcel as two ints.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RoundScoreInfoData(
    @SerializedName("round") val round: Int,
    @SerializedName("win_score") val score: Int
) : GameToNativeInfoData(), Parcelable {
    /**
     * Round is written before score, and createFromParcel reads them back in that order, so
     * swapping either side exchanges the two values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(round)
            writeInt(score)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoundScoreInfoData> {
        override fun createFromParcel(parcel: Parcel): RoundScoreInfoData {
            return RoundScoreInfoData(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<RoundScoreInfoData?> {
            return arrayOfNulls(size)
        }
    }
}
