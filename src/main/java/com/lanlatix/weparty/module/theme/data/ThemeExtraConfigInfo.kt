/*
 * Pairs a theme level with its room decoration set, read from JSON by Gson names and passed
 * between Android components as a Parcel.
 */
package com.lanlatix.weparty.module.theme.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ThemeExtraConfigInfo(
    @SerializedName("level")
    val level: Int,
    @SerializedName("roomDecorateInfo")
    val roomDecorateInfo:RoomDecorateInfo

): Parcelable {

    class ThemeExtraConfigInfoCreator :Parcelable.Creator<ThemeExtraConfigInfo>{
        /**
         * Reads the level int before handing the parcel to RoomDecorateInfo's creator, mirroring
         * writeToParcel, which writes the level first and then the nested decoration data into the
         * same parcel.
         */
        override fun createFromParcel(source: Parcel): ThemeExtraConfigInfo = ThemeExtraConfigInfo(
            source.readInt(),
            RoomDecorateInfo.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<out ThemeExtraConfigInfo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(level)
        roomDecorateInfo.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemeExtraConfigInfo> = ThemeExtraConfigInfoCreator()
    }
}
