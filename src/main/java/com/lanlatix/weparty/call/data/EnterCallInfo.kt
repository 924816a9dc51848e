/*
 * Moves a call's room id, peer uid, join source and optional reward through a Parcel, writing and
 * reading fields in one matching order.
 */
package com.lanlatix.weparty.call.data

import android.os.Parcel
import android.os.Parcelable

data class EnterCallInfo(
    val roomId: Long,
    val peerUid: Long,
    val from: JoinCallFrom,
    val rewardInfo: RewardInfo? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<EnterCallInfo> {
        /**
         * Reads in writeToParcel's order and throws if the stored source name is null or not a
         * JoinCallFrom constant.
         */
        override fun createFromParcel(parcel: Parcel) = EnterCallInfo(
            parcel.readLong(),
            parcel.readLong(),
            JoinCallFrom.valueOf(parcel.readString()!!),
            parcel.readInt().takeIf { it != 0 }?.let { RewardInfo.createFromParcel(parcel) }
        )

        override fun newArray(size: Int) = arrayOfNulls<EnterCallInfo>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(roomId)
        dest.writeLong(peerUid)
        dest.writeString(from.name)
        // The 0/1 flag lets createFromParcel skip a null reward; any nonzero flag makes it read
        // the RewardInfo fields that follow.
        if (rewardInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rewardInfo.writeToParcel(dest, flags)
        }
    }
}
