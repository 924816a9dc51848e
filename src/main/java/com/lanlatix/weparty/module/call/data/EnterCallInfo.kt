/*
 * Carries the room, peer user, entry source and optional reward needed to enter a call across
 * Android Parcel boundaries. writeToParcel and CREATOR must handle the fields in exactly the same
 * order.
 */
package com.lanlatix.weparty.module.call.data

import android.os.Parcel
import android.os.Parcelable

data class EnterCallInfo(
    val roomId: Long,
    val peerUid: Long,
    val from: JoinCallFrom,
    val rewardInfo: RewardInfo? = null,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(roomId)
        out.writeLong(peerUid)
        // The enum is stored by its constant name, not its from label, because reading uses
        // valueOf on that name.
        out.writeString(from.name)
        // An int flag comes before the reward: 0 means null, and 1 means a RewardInfo follows
        // inline.
        if (rewardInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            rewardInfo.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EnterCallInfo> {
            override fun createFromParcel(parcel: Parcel): EnterCallInfo {
                // Values are read back in write order. valueOf throws if the stored name matches
                // no constant, and !! throws if the string is null.
                return EnterCallInfo(
                    parcel.readLong(),
                    parcel.readLong(),
                    JoinCallFrom.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else RewardInfo.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<EnterCallInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
