/*
 * Holds a family's level progress, filled by Gson from the JSON keys named in each annotation, and
 * flattens it into a Parcel so it can pass between Android components.
 */
package com.lanlatix.weparty.module.family.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FamilyLevelInfo(
    @SerializedName("score")
    val score: Int,
    // 当前等级
    @SerializedName("currLevel")
    val currLevel: Int,
    @SerializedName("nextLevel")
    val nextLevel: Int,
    @SerializedName("nextLevelName")
    val nextLevelName: String,
    @SerializedName("nextScore")
    val nextScore: Int
) : Parcelable {

    /**
     * Field order is the only schema: createFromParcel reads these five values back by position,
     * so reordering one side alone silently swaps the ints.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(score)
        out.writeInt(currLevel)
        out.writeInt(nextLevel)
        out.writeString(nextLevelName)
        out.writeInt(nextScore)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FamilyLevelInfo> = LevelInfoCreator()
    }

    class LevelInfoCreator : Parcelable.Creator<FamilyLevelInfo> {
        override fun createFromParcel(parcel: Parcel): FamilyLevelInfo =
            FamilyLevelInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )

        override fun newArray(size: Int): Array<out FamilyLevelInfo?> = arrayOfNulls(size)
    }
}
