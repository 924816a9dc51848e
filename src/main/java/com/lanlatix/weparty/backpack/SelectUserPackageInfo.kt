/*
 * Pairs a package item with how many of it are chosen. It parcels the pair by writing the count
 * first, then delegating to UserPackageInfo's own parcel format.
 */
package com.lanlatix.weparty.backpack

import android.os.Parcel
import android.os.Parcelable

data class SelectUserPackageInfo(
    val selectNum: Int, // 已经选择的数量
    val packageInfo: UserPackageInfo
): Parcelable {
    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectUserPackageInfo> {
            // Reads in the order writeToParcel writes: the count, then the nested item.
            override fun createFromParcel(source: Parcel) = SelectUserPackageInfo(
                source.readInt(),
                UserPackageInfo.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<SelectUserPackageInfo?> = arrayOfNulls(size)
        }
    }
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        with(parcel) {
            writeInt(selectNum)
            packageInfo.writeToParcel(this, flag)
        }
    }

    override fun describeContents() = 0
}
