/*
 * rebuilds PlayerCommonConfigData from a Parcel by reading each field in the order writeToParcel
 * wrote it, and gives the framework typed arrays.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

class PlayerCommonConfigDataCreator : Parcelable.Creator<PlayerCommonConfigData> {
    /**
     * each read consumes the next value, so the argument order in this call, not the names, must
     * match the writer; each !! throws NullPointerException if a null string is read, since the
     * constructor takes non-null Strings.
     */
    override fun createFromParcel(parcel: Parcel): PlayerCommonConfigData =
        PlayerCommonConfigData(
            type = parcel.readInt(),
            intDataValue1 = parcel.readLong(),
            intDataValue2 = parcel.readLong(),
            intDataValue3 = parcel.readLong(),
            intDataValue4 = parcel.readLong(),
            intDataValue5 = parcel.readLong(),
            intDataValue6 = parcel.readLong(),
            intDataValue7 = parcel.readLong(),
            intDataValue8 = parcel.readLong(),
            intDataValue9 = parcel.readLong(),
            stringDataValue1 = parcel.readString()!!,
            stringDataValue2 = parcel.readString()!!,
            stringDataValue3 = parcel.readString()!!,
            floatDataValue = parcel.readFloat(),
            configValue = parcel.readString()!!,
            expireTime = parcel.readLong(),
            ts = parcel.readLong(),
        )

    /**
     * slots start as null for the caller to fill.
     */
    override fun newArray(size: Int): Array<PlayerCommonConfigData?> = arrayOfNulls(size)

}
