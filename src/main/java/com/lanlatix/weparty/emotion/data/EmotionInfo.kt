/*
 * Holds one emotion's server fields together with local display and download state. Gson builds it
 * through the adapter factory named on the class, and Android's Parcel moves it between
 * components. writeToParcel and EmotionInfoCreator.createFromParcel must handle the same fields in
 * the same order, because a Parcel is read back strictly in sequence. Each nullable Int is stored
 * as a presence flag, followed by its value when present.
 */
package com.lanlatix.weparty.emotion.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EmotionInfo(
    /**
     * 表情图片地址 url
     */
    @SerializedName("iconUrl")
    @Must
    val iconUrl: String = "",
    /**
     * 表情名称
     */
    @SerializedName("name")
    @Must
    val name: String = "",
    /**
     * 表情资源包的 URL
     */
    @SerializedName("packageUrl")
    @Must
    val packageUrl: String = "",
    @SerializedName("randomBegin")
    val randomBegin: Int? = null,
    @SerializedName("randomEnd")
    val randomEnd: Int? = null,
    /**
     * 表情 id
     */
    @SerializedName("resourceId")
    @Must
    val id: Int = 0,
    /**
     * 用于排序
     */
    @SerializedName("sort")
    @Must
    val sort: Int = 0,
    /**
     * 表情状态
     */
    @SerializedName("status")
    @Must
    val status: Int = 0,
    @SerializedName("type")
    @Must
    val type: Int = 0,
    @SerializedName("version")
    @Must
    val version: Int = 0,
    @SerializedName("resultDuration")
    @Must
    var resultDuration: Int = 0,
    @GsonNullable
    @SerializedName("duration")
    var duration: Int = 0,
    @SerializedName("kind")
    var kind: Int = 0,
    // 表情的缩放比例
    @SerializedName("scaleRatio")
    var scaleRatio: Float = 1f,
    // 表情下载状态
    @SerializedName("downloadStatus")
    var downloadStatus: Int = 0,
    // 表情下载进度
    @SerializedName("downloadProgress")
    var downloadProgress: Int = 0,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmotionInfo> = EmotionInfoCreator()
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes every constructor field in declaration order. If a field is added or moved,
     * createFromParcel must change to match, or each later read picks up the wrong value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(iconUrl)
        writeString(name)
        writeString(packageUrl)
        // A null randomBegin writes a single 0. A value of 5 writes 1 and then 5, so the reader
        // checks the flag before deciding whether a value follows.
        if (randomBegin == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(randomBegin)
        }
        if (randomEnd == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(randomEnd)
        }
        writeInt(id)
        writeInt(sort)
        writeInt(status)
        writeInt(type)
        writeInt(version)
        writeInt(resultDuration)
        writeInt(duration)
        writeInt(kind)
        // scaleRatio is the only Float and uses writeFloat, so the reader must call readFloat at
        // this same position.
        writeFloat(scaleRatio)
        writeInt(downloadStatus)
        writeInt(downloadProgress)
    }

    /**
     * Rebuilds an EmotionInfo from a Parcel filled by writeToParcel. EmotionPackageCreator also
     * calls it directly for each list element.
     */
    class EmotionInfoCreator : Parcelable.Creator<EmotionInfo> {
        override fun createFromParcel(parcel: Parcel): EmotionInfo {
            // Kotlin evaluates named arguments in the order they appear at the call site, so this
            // list is also the read order and must mirror writeToParcel. The !! on readString
            // throws if the Parcel holds a null string at that slot.
            return EmotionInfo(
                iconUrl = parcel.readString()!!,
                name = parcel.readString()!!,
                packageUrl = parcel.readString()!!,
                randomBegin = if (parcel.readInt() == 0) null else parcel.readInt(),
                randomEnd = if (parcel.readInt() == 0) null else parcel.readInt(),
                id = parcel.readInt(),
                sort = parcel.readInt(),
                status = parcel.readInt(),
                type = parcel.readInt(),
                version = parcel.readInt(),
                resultDuration = parcel.readInt(),
                duration = parcel.readInt(),
                kind = parcel.readInt(),
                scaleRatio = parcel.readFloat(),
                downloadStatus = parcel.readInt(),
                downloadProgress = parcel.readInt()
            )
        }

        /**
         * Android uses this to build typed arrays of this Parcelable; every slot starts out null.
         */
        override fun newArray(size: Int): Array<EmotionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
