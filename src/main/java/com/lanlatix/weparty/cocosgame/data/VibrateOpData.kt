/*
 * Carries a vibration request from the game. Gson parses duration from the key duration, and the
 * object is parcelled as a single long.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VibrateOpData(
    /**
     * 震动时长，震动时长，0表示短震，-1表示长震，
     * 长震只有一个字段：
     * ex:[{"duration":-1}]
     * 短震的格式为：
     * ex:[{"duration":0}]
     * 自定义震动时长，毫秒：
     * ex:[{"duration":200}]
     */
    @SerializedName("duration")
    val duration: Long
) : GameToNativeOpData() {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // OnGameOpJsMethod compares this value with the VibrateType codes: -1 gives a long
        // vibration, 0 a short one, and any value that matches no code is used as milliseconds.
        out.writeLong(duration)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VibrateOpData> {
            override fun createFromParcel(source: Parcel): VibrateOpData = VibrateOpData(source.readLong())

            override fun newArray(size: Int): Array<VibrateOpData?> = arrayOfNulls(size)
        }
    }
}
