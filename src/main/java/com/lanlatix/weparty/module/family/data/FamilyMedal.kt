/*
 * Describes one family medal mapped by Gson from JSON, with two comparison helpers of differing
 * strictness and Parcel support that writes and reads fields in one fixed order.
 */
package com.lanlatix.weparty.module.family.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FamilyMedal(
    @SerializedName("url")
    val url: String,
    @SerializedName("seasonId")
    val season: Int,
    @SerializedName("ranking")
    val rank: Int,
    @SerializedName("dynamicUrl")
    val dynamicUrl: String
) : Parcelable {

    /**
     * Uses data-class equality, so all four fields, dynamicUrl included, must match.
     */
    fun areItemsTheSame(newItem: FamilyMedal): Boolean {
        return this == newItem
    }

    /**
     * Compares every field except dynamicUrl, so two medals differing only in dynamicUrl have the
     * same contents but are not the same item.
     */
    fun areContentsTheSame(newItem: FamilyMedal): Boolean {
        return url == newItem.url && season == newItem.season && rank == newItem.rank
    }

    /**
     * The order must match the reads in MedalCreator: string, two ints, string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeInt(season)
        out.writeInt(rank)
        out.writeString(dynamicUrl)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FamilyMedal> = MedalCreator()
    }

    class MedalCreator : Parcelable.Creator<FamilyMedal> {
        override fun createFromParcel(parcel: Parcel): FamilyMedal =
            FamilyMedal(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<out FamilyMedal?> = arrayOfNulls(size)
    }
}
