/*
 * Carries three config values, which Gson reads from JSON under the serialized names, and lets
 * them pass through an Android Parcel. writeToParcel and ConfigInfoCreator must agree on one field
 * order, and CREATOR exposes that creator to the platform.
 */
package com.lanlatix.weparty.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteConfigInfo(
    @SerializedName("limitNum")
    val limitNum: Int,
    @SerializedName("officialRebate")
    val officialRebate: Float,
    @SerializedName("ownerRebate")
    val ownerRebate: Float
) : Parcelable {

    class ConfigInfoCreator : Parcelable.Creator<RouletteConfigInfo> {
        override fun newArray(size: Int): Array<RouletteConfigInfo?> {
            return Array(size) { null }
        }

        override fun createFromParcel(parcel: Parcel): RouletteConfigInfo {
            // Reads an int, then two floats, in the order writeToParcel writes them; reordering
            // either side puts values into the wrong fields.
            return RouletteConfigInfo(parcel.readInt(), parcel.readFloat(), parcel.readFloat())
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(limitNum)
        out.writeFloat(officialRebate)
        out.writeFloat(ownerRebate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RouletteConfigInfo> = ConfigInfoCreator()
    }
}
