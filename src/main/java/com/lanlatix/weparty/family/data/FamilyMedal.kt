/*
 * Holds a medal's image URLs, season and rank, read from JSON by the serialized field names and
 * passed between components as a Parcelable. writeToParcel and CREATOR must write and read the
 * four fields in the same order.
 */
package com.lanlatix.weparty.family.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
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
     * Ignores dynamicUrl, so two medals that differ only there count as having the same content.
     */
    fun areContentsTheSame(newItem: FamilyMedal): Boolean {
        return url == newItem.url && season == newItem.season && rank == newItem.rank
    }

    /**
     * Uses data-class equality over all four fields, which is stricter than areContentsTheSame.
     */
    fun areItemsTheSame(newItem: FamilyMedal): Boolean {
        return this == newItem
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(url)
            writeInt(season)
            writeInt(rank)
            writeString(dynamicUrl)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FamilyMedal> {
            override fun newArray(size: Int) = arrayOfNulls<FamilyMedal>(size)

            // Reads in the order they were written: url, season, rank, dynamicUrl. A null string
            // throws here.
            override fun createFromParcel(parcel: Parcel) = FamilyMedal(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
            )
        }
    }
}
