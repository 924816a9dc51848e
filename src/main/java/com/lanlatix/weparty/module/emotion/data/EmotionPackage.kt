/*
 * Holds one emotion package: its list of emotions, its kind, its kind URL and the lowest SVIP
 * level that may use it. The class parcels itself by hand. writeToParcel writes the list size,
 * then each EmotionInfo, then kind, kindUrl and minSvipLevel, and CREATOR reads them back in that
 * same order. Helper methods compare kind with the custom kind and compare minSvipLevel with the
 * level from ProfileModule.
 */
package com.lanlatix.weparty.module.emotion.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.ProfileModule
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class EmotionPackage(
    @SerializedName("emotionList")
    var emotionList: ArrayList<EmotionInfo>,
    @SerializedName("kind")
    val kind: Int,
    @SerializedName("kindUrl")
    var kindUrl: String,
    @SerializedName("minSvipLevel")
    var minSvipLevel: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // The size goes first so that createFromParcel knows how many EmotionInfo entries to
            // read. Any change to the field order here must be made in createFromParcel as well.
            writeInt(emotionList.size)
            emotionList.forEach { it.writeToParcel(this, flags) }
            writeInt(kind)
            writeString(kindUrl)
            writeInt(minSvipLevel)
        }
    }

    fun isCustomEmotionPackage() = kind == EmotionKind.CUSTOM_EMOTION.kind

    fun svipDisable(): Boolean {
        val svipLevel = ProfileModule.getSelfInfo()?.sVipLevel ?: 0
        // True when the package needs a higher level than the user has. With no self info the
        // level counts as 0, so any package with minSvipLevel of 1 or more is disabled.
        return minSvipLevel > svipLevel
    }

    fun svipType(): Boolean {
        return minSvipLevel > 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmotionPackage) return false

        if (emotionList != other.emotionList) return false
        if (kind != other.kind) return false
        if (kindUrl != other.kindUrl) return false
        if (minSvipLevel != other.minSvipLevel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = emotionList.hashCode()
        result = 31 * result + kind
        result = 31 * result + kindUrl.hashCode()
        result = 31 * result + minSvipLevel
        return result
    }

    companion object CREATOR : Parcelable.Creator<EmotionPackage> {
        override fun createFromParcel(source: Parcel): EmotionPackage {
            return source.run {
                val size = readInt()
                val emotionList = ArrayList<EmotionInfo>(size)
                // Each entry is read with the EmotionInfo creator, which matches the per-item
                // writeToParcel calls above.
                repeat(size) { emotionList.add(parcelableCreator<EmotionInfo>().createFromParcel(source)) }
                val kind = readInt()
                // kindUrl is written from a non-null String, so the !! holds for parcels made by
                // writeToParcel.
                val kindUrl = readString()!!
                val minSvipLevel = readInt()
                EmotionPackage(
                    emotionList,
                    kind,
                    kindUrl,
                    minSvipLevel,
                )
            }
        }

        override fun newArray(size: Int): Array<EmotionPackage?> {
            return arrayOfNulls(size)
        }
    }
}
