/*
 * Carries a level change for one user: the previous level, the current level, an svip level, a
 * reward-issued flag, and optional reward items and user info, all made Parcelable. Each optional
 * field is preceded by an int flag, 0 for null and 1 for present, and the creator reads that flag
 * before deciding whether to read anything more. Reads must follow the exact write order, or later
 * fields would be taken from the wrong values.
 */
package com.lanlatix.weparty.module.level.data

import android.os.Parcel
import android.os.Parcelable

import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.profile.data.UserInfo

import java.util.ArrayList

data class LevelUpgradeNotify(
    val uid: Long,
    val preLevel: Int,
    val curLevel: Int,
    val svipLevel: Int,
    val issueReward: Boolean,
    val rewardItems: List<RewardDetailData>?,
    val userInfo: UserInfo?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeLong(uid)
            writeInt(preLevel)
            writeInt(curLevel)
            writeInt(svipLevel)
            // The boolean is stored as 1 or 0, and reading treats any nonzero value as true.
            writeInt(if (issueReward) 1 else 0)
            if (rewardItems == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // For example, two rewards are written as 1, 2 and then the two items, while a
                // null list is written as just 0.
                writeInt(rewardItems.size)
                rewardItems.forEach { writeParcelable(it, flags) }
            }
            if (userInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // User info writes its own fields inline rather than through writeParcelable, so
                // the creator reads it back with UserInfo.CREATOR instead of readParcelable.
                userInfo.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LevelUpgradeNotify> = LevelUpgradeNotifyCreator()
    }

    class LevelUpgradeNotifyCreator : Parcelable.Creator<LevelUpgradeNotify> {
        override fun createFromParcel(parcel: Parcel): LevelUpgradeNotify {
            return parcel.run {
                LevelUpgradeNotify(
                    readLong(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt() != 0,
                    if (readInt() == 0) null else {
                        val size = readInt()
                        val items = ArrayList<RewardDetailData>(size)
                        repeat(size) {
                            items.add(readParcelable(LevelUpgradeNotify::class.java.classLoader)!!)
                        }
                        items
                    },
                    if (readInt() == 0) null else {
                        UserInfo.CREATOR.createFromParcel(parcel)
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<LevelUpgradeNotify?> {
            return arrayOfNulls(size)
        }

    }
}
