/*
 * Holds an svip level change for one user as Gson reads it from the serialized keys: text content,
 * three urls, a type, and the next and current levels. It is Parcelable, and the creator reads
 * fields back in the order writeToParcel writes them: one long, then four strings, then three
 * ints.
 */
package com.lanlatix.weparty.module.level.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SVIPLevelChangeNotify(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("content")
    val content: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("svipMedalUrl")
    val svipMedalUrl: String,
    @SerializedName("svipLabelUrl")
    val svipLabelUrl: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("nextLevel")
    val nextLevel: Int,
    @SerializedName("currentLevel")
    val currentLevel: Int,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeLong(uid)
            // The four strings rely on position alone, so changing their order here without
            // changing the creator would swap content and urls on the receiving side.
            writeString(content)
            writeString(url)
            writeString(svipMedalUrl)
            writeString(svipLabelUrl)
            writeInt(type)
            writeInt(nextLevel)
            writeInt(currentLevel)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SVIPLevelChangeNotify> = SVIPLevelChangeNotifyCreator()
    }

    class SVIPLevelChangeNotifyCreator : Parcelable.Creator<SVIPLevelChangeNotify> {
        override fun createFromParcel(parcel: Parcel): SVIPLevelChangeNotify {
            return parcel.run {
                SVIPLevelChangeNotify(
                    uid = readLong(),
                    content = readString()!!,
                    url = readString()!!,
                    svipMedalUrl = readString()!!,
                    svipLabelUrl = readString()!!,
                    type = readInt(),
                    nextLevel = readInt(),
                    currentLevel = readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<SVIPLevelChangeNotify?> {
            return arrayOfNulls(size)
        }

    }
}
