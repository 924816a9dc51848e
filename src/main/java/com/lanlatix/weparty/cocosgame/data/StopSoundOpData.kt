/*
 * Carries the name of a sound the game asks native code to stop. Gson maps it from the
 * "sound_name" key, and it goes into a Parcel as a single string.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Cocos 请求停止音乐播放
 */
data class StopSoundOpData(@SerializedName("sound_name") val soundName: String) : GameToNativeOpData(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(soundName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StopSoundOpData> {
        override fun createFromParcel(parcel: Parcel): StopSoundOpData {
            // soundName is non-null, so a null string read from the parcel throws here instead of
            // building an object with a null name.
            return StopSoundOpData(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StopSoundOpData?> {
            return arrayOfNulls(size)
        }
    }
}
