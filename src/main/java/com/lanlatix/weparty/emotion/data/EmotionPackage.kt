/*
 * Groups the emotions of one kind with that kind's URL, for Gson parsing and Parcel transport.
 * Each list element is written inline through EmotionInfo.writeToParcel rather than as a nested
 * Parcelable, so the creator must read the same element count and call EmotionInfo.CREATOR
 * directly for each one.
 */
package com.lanlatix.weparty.emotion.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EmotionPackage(
    @SerializedName("emotionList")
    var emotionList: ArrayList<EmotionInfo>,
    @SerializedName("kind")
    val kind: Int,
    @SerializedName("kindUrl")
    var kindUrl: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmotionPackage> = EmotionPackageCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two emotions produce: the count 2, two EmotionInfo records back to back, then kind and
     * kindUrl. The reader relies on the count to know where the list ends.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(emotionList.size)
        emotionList.forEach {
            it.writeToParcel(out, flags)
        }
        writeInt(kind)
        writeString(kindUrl)
    }

    class EmotionPackageCreator : Parcelable.Creator<EmotionPackage> {
        override fun createFromParcel(parcel: Parcel): EmotionPackage {
            val emotionListSize = parcel.readInt()
            // The capacity is presized from the stored count. A count of 0 skips the loop and
            // yields an empty list.
            val emotionList = ArrayList<EmotionInfo>(emotionListSize)
            for (i in 0 until emotionListSize) {
                emotionList.add(EmotionInfo.CREATOR.createFromParcel(parcel))
            }
            return EmotionPackage(
                emotionList = emotionList,
                kind = parcel.readInt(),
                kindUrl = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EmotionPackage?> {
            return arrayOfNulls(size)
        }
    }
}
