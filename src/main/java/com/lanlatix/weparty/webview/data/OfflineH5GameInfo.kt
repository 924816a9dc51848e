/*
 * Carries an offline H5 game's download link, game type, download flag and optional extra URL
 * parameters between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two must change together.
 */
package com.lanlatix.weparty.webview.data

import android.os.Parcel
import android.os.Parcelable

data class OfflineH5GameInfo(
    // 下载链接
    val downloadUrl: String?,
    /**
     * 游戏ID
     */
    val gameType: Int,
    /**
     * 用于下载前的检查，是否需要下载
     */
    val needDownload: Boolean = true,

    /**
     * 游戏链接的额外参数
     */
    val urlExtraParams: Map<String, String>? = null
) : Parcelable {
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) {
            null
        } else {
            val readInt = parcel.readInt()
            // Sized by the count written before the pairs; a LinkedHashMap keeps the pairs in the
            // order they were written.
            LinkedHashMap<String?, String?>(readInt).also { map ->
                repeat (readInt) {
                    val key = parcel.readString()
                    val value = parcel.readString()
                    map[key] = value
                }
            } as Map<String, String>
        }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(downloadUrl)
            writeInt(gameType)
            writeInt(if (needDownload) 1 else 0)
            // A null map is written as a single 0; otherwise a 1, the entry count, then each key
            // and value, e.g. {a=1} gives 1, 1, "a", "1".
            if (urlExtraParams == null) {
                writeInt(0)
            } else {
                writeInt(1)
                val size = urlExtraParams.size
                writeInt(size)
                urlExtraParams.forEach { (key, value) ->
                    writeString(key)
                    writeString(value)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<OfflineH5GameInfo> {
        override fun createFromParcel(parcel: Parcel): OfflineH5GameInfo {
            return OfflineH5GameInfo(parcel)
        }

        override fun newArray(size: Int): Array<OfflineH5GameInfo?> {
            return arrayOfNulls(size)
        }
    }

}
