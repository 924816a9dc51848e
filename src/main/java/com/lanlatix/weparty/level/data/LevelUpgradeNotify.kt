/*
 * Carries one user's level change: the id, levels before and after, whether a reward is issued,
 * and an optional user profile. writeToParcel and CREATOR keep the same field order, storing the
 * boolean as an int and the profile as a nullable Parcelable.
 */
package com.lanlatix.weparty.level.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.profile.data.UserInfo

data class LevelUpgradeNotify(
    val uid: Long,
    val preLevel: Int,
    val curLevel: Int,
    val issueReward: Boolean,
    val userInfo: UserInfo?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeInt(preLevel)
        parcel.writeInt(curLevel)
        // The boolean is written as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if (issueReward) {
            1
        } else {
            0
        })
        // A null userInfo is written as null and read back as null with this class's class loader.
        parcel.writeParcelable(userInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LevelUpgradeNotify> {
        override fun createFromParcel(parcel: Parcel): LevelUpgradeNotify {
            return LevelUpgradeNotify(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readParcelable(LevelUpgradeNotify::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<LevelUpgradeNotify?> {
            return Array(size) {
                null
            }
        }
    }
}
