/*
 * Holds a medal's type, level and two image URLs, which Gson fills from JSON and which travels
 * between Android components as a Parcelable. writeToParcel and UserMedalCreator depend on one
 * shared field order.
 */
package com.lanlatix.weparty.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserMedal(
    @SerializedName("type")
    val type: Long,
    @SerializedName("level")
    val level: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("dynamicUrl")
    val dynamicUrl: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The layout is long, int, string, string. createFromParcel reads the same sequence, so any
     * change to the fields must be made in both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeLong(type)
            writeInt(level)
            writeString(url)
            writeString(dynamicUrl)
        }
    }

    class UserMedalCreator : Parcelable.Creator<UserMedal> {
        override fun newArray(size: Int): Array<out UserMedal?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): UserMedal {
            return source.run {
                // !! turns a null string in the parcel into a NullPointerException.
                UserMedal(readLong(), readInt(), readString()!!, readString()!!)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserMedal> = UserMedalCreator()
    }
}
