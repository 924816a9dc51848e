/*
 * Wraps the Gson "records" array and parcels it as a count followed by each record's own fields.
 * Reading takes the count and then rebuilds each record through UserForHelpInfo.CREATOR.
 */
package com.lanlatix.weparty.module.userprotect.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserForHelpListRes(
    @SerializedName("records")
    val records: List<UserForHelpInfo>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // 先写数量，再逐条写入
        out.writeInt(records.size)
        for (record in records) {
            record.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserForHelpListRes> = UserForHelpListResCreator()
    }

    class UserForHelpListResCreator : Parcelable.Creator<UserForHelpListRes> {
        override fun createFromParcel(parcel: Parcel): UserForHelpListRes {
            // An empty list writes 0 here, so reading gives back an empty ArrayList.
            val size = parcel.readInt()
            val list = ArrayList<UserForHelpInfo>(size)
            repeat(size) {
                // Each call consumes one record's twelve fields, so the records must be read one
                // after another.
                list.add(UserForHelpInfo.CREATOR.createFromParcel(parcel))
            }
            return UserForHelpListRes(list)
        }

        override fun newArray(size: Int): Array<UserForHelpListRes?> {
            return arrayOfNulls(size)
        }
    }
}
