/*
 * Holds an invite's user id, room id, reward list and invitee flag. The annotated reflective Gson
 * adapter fills it from JSON, and it can be passed between Android components as a Parcelable.
 * writeToParcel and InviteDataCreator.createFromParcel must use the same field order: two longs, a
 * count, that many parcelable rewards, then an int flag.
 */
package com.lanlatix.weparty.operation.invite.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.operation.activity.RewardDetailData
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BigSupportInviteData(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("rewards")
    val rewards: List<RewardDetailData>,
    @SerializedName("isInvitee")
    val isInvitee: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        out.writeLong(roomId)
        // The reward count goes first so the reader knows how many parcelables follow, for example
        // 3 and then three rewards.
        out.writeInt(rewards.size)
        rewards.forEach { out.writeParcelable(it, flags) }
        // The boolean is stored as an int, 1 or 0, and any non-zero value reads back as true.
        out.writeInt(if (isInvitee) 1 else 0)
    }

    class InviteDataCreator : Parcelable.Creator<BigSupportInviteData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): BigSupportInviteData {
            val uid = parcel.readLong()
            val roomId = parcel.readLong()
            val size = parcel.readInt()
            val rewards = ArrayList<RewardDetailData?>(size)
            for (i in 0 until size) {
                // This class's class loader is used to resolve the reward type when it is
                // unmarshalled.
                rewards.add(parcel.readParcelable(BigSupportInviteData::class.java.classLoader))
            }
            val isInvitee = parcel.readInt() != 0
            return BigSupportInviteData(uid, roomId, rewards as List<RewardDetailData>, isInvitee)
        }

        override fun newArray(size: Int): Array<BigSupportInviteData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BigSupportInviteData> = InviteDataCreator()
    }
}
