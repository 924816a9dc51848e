/*
 * Carries one level reward entry from JSON into the app and between components through a Parcel.
 * writeToParcel and CREATOR must keep the same field order; the reward list goes first as a
 * presence flag, then a count and the items.
 */
package com.lanlatix.weparty.module.level.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.google.gson.annotations.SerializedName

data class UserLevelConfigData(
    @SerializedName("type")
    val type: Int,
    @SerializedName("level")
    val level: Int,
    @SerializedName("maxLevel")
    val maxLevel: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("rewardPackageId")
    val rewardPackageId: Long,
    @SerializedName("rewards")
    val rewards: List<RewardDetailData>?,
    @SerializedName("status")
    val status: Int,
) : Parcelable {

    companion object {
        const val TYPE_LEVEL_UPGRADE_BAG = "21"
        const val TYPE_BIRTHDAY_BAG = "21"
        const val TYPE_CUSTOM_ID = "12"
        const val TYPE_LEVEL_UPGRADE = "24"

        /**
         * Rebuilds the object by reading fields in exactly the order writeToParcel wrote them; any
         * change to one side must be mirrored in the other.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserLevelConfigData> = object : Parcelable.Creator<UserLevelConfigData> {
            override fun createFromParcel(source: Parcel): UserLevelConfigData {
                return UserLevelConfigData(
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readLong(),
                    if (source.readInt() == 0) null else arrayListOf<RewardDetailData?>().apply {
                        repeat(source.readInt()) {
                            add(source.readParcelable<RewardDetailData>(UserLevelConfigData::class.java.classLoader))
                        }
                    } as List<RewardDetailData>?,
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<UserLevelConfigData?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Only a status of exactly 1 counts as received; every other value reads as false.
     */
    val isReceived: Boolean
        get() = status == 1

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeInt(level)
        dest.writeInt(maxLevel)
        dest.writeString(url)
        dest.writeString(name)
        dest.writeLong(rewardPackageId)
        // Writing 0 for null keeps a null list distinct from an empty one when it is read back.
        when(rewards) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(rewards.size)
                rewards.forEach {
                    dest.writeParcelable(it, flags)
                }
            }
        }
        dest.writeInt(status)
    }
}
