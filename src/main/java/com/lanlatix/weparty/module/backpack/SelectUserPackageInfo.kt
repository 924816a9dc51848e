/*
 * Wraps a backpack item with a selected count so both can pass through a Parcel: the count is
 * written first, then the item's own fields, and CREATOR reads them back in that order.
 */
package com.lanlatix.weparty.module.backpack

import android.os.Parcel
import android.os.Parcelable

data class SelectUserPackageInfo(val selectNum: Int, val packageInfo: UserPackageInfo) :
    Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(selectNum)
        packageInfo.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectUserPackageInfo> {
        override fun createFromParcel(parcel: Parcel): SelectUserPackageInfo {
            // readInt must come before the item is read, matching the write order.
            return SelectUserPackageInfo(
                parcel.readInt(), UserPackageInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SelectUserPackageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
