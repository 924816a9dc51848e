/*
 * Wraps a JSON list of UserForHelpInfo records. It parcels them as a count followed by each
 * record's fields, written and read directly through UserForHelpInfo's own writeToParcel and
 * CREATOR.
 */
package com.lanlatix.weparty.userprotect.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserForHelpListRes(
    @SerializedName("records") val records: List<UserForHelpInfo>
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserForHelpListRes> {
            override fun newArray(size: Int) = arrayOfNulls<UserForHelpListRes>(size)
            // Reads the count first, then that many records in sequence. A count of 0 gives an
            // empty list.
            override fun createFromParcel(source: Parcel): UserForHelpListRes {
                val size = source.readInt()
                val list = ArrayList<UserForHelpInfo>(size)
                repeat(size) {
                    list.add(UserForHelpInfo.CREATOR.createFromParcel(source))
                }
                return UserForHelpListRes(list)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(records.size)
        // Records are written inline with no class name before them, so only
        // UserForHelpInfo.CREATOR, called directly as above, can read them back.
        records.forEach {
            it.writeToParcel(out, flags)
        }
    }
}
