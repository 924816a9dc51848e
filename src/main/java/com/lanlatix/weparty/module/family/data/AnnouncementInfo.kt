/*
 * Holds an announcement's text and uid, which Gson fills from the "text" and "uid" keys and
 * Android passes along as a Parcelable. writeToParcel and AnnouncementInfoCreator must use the
 * same field order: text, then uid.
 */
package com.lanlatix.weparty.module.family.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AnnouncementInfo(
    @SerializedName("text")
    val text: String,
    @SerializedName("uid")
    val uid: Long
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.text)
        dest.writeLong(this.uid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnnouncementInfo> = AnnouncementInfoCreator()
    }

    class AnnouncementInfoCreator : Parcelable.Creator<AnnouncementInfo> {
        override fun createFromParcel(p1: Parcel): AnnouncementInfo {
            // Reads the fields in the order writeToParcel wrote them. A null string in the parcel
            // makes readString()!! throw.
            return AnnouncementInfo(
                text = p1.readString()!!,
                uid = p1.readLong()
            )
        }

        override fun newArray(p1: Int): Array<AnnouncementInfo?> {
            return arrayOfNulls(p1)
        }
    }
}
