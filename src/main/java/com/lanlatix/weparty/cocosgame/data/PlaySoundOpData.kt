/*
 * Carries a sound-play request with Gson field names and makes it Parcelable by writing the name,
 * type and loop in a fixed order.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PlaySoundOpData(
    @SerializedName("sound_name")
    val soundName: String,

    @SerializedName("sound_type")
    val soundType: Int,

    @SerializedName("loop")
    val loop: Int,
) : GameToNativeOpData(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaySoundOpData> = PlaySoundOpDataCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel: one string, then two ints.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(soundName)
        out.writeInt(soundType)
        out.writeInt(loop)
    }

    class PlaySoundOpDataCreator : Parcelable.Creator<PlaySoundOpData> {
        override fun createFromParcel(parcel: Parcel): PlaySoundOpData {
            // The non-null assertion throws if the parcel holds a null string for the sound name.
            return PlaySoundOpData(parcel.readString()!!, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<PlaySoundOpData?> {
            return arrayOfNulls(size)
        }
    }

}
