/*
 * Describes one SVGA replacement: type picks image or text, key names the slot, value gives its
 * content, and sizePx and color style text only. It is read from JSON and carried through a Parcel
 * field by field.
 */
package com.lanlatix.weparty.profile.decorate.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SVGAExtraConfig(
    @Must
    @SerializedName("type")
    val type: Int,
    @Must
    @SerializedName("key")
    val key: String,
    @Must
    @SerializedName("value")
    val value: String,
    @SerializedName("sizePx")
    val sizePx: Int,
    @SerializedName("color")
    val color: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SVGAExtraConfig> {
            // Reads fields in the order writeToParcel writes them; each !! throws if that string
            // was null.
            override fun createFromParcel(parcel: Parcel): SVGAExtraConfig = SVGAExtraConfig(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<SVGAExtraConfig?> = arrayOfNulls(size)
        }
    }

    /**
     * The order here (int, string, string, int, string) must match createFromParcel, or every
     * later field is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(key)
        dest.writeString(value)
        dest.writeInt(sizePx)
        dest.writeString(color)
    }

    override fun describeContents(): Int = 0
}
