/*
 * Carries an invite result (user id, room id, a reward list and whether the user is the invitee)
 * that is read from JSON and passed as a Parcelable. writeToParcel writes uid, roomId, the reward
 * count, each reward and then the invitee flag. The creator reads these values back in that same
 * order.
 */
package com.lanlatix.weparty.module.operation.invite.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.google.gson.annotations.SerializedName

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
        out.writeInt(rewards.size)
        for (reward in rewards) {
            // Each reward is written together with its class name, so readParcelable can rebuild
            // it.
            out.writeParcelable(reward, flags)
        }
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        out.writeInt(if (isInvitee) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BigSupportInviteData> = BigSupportInviteDataCreator()
    }

    class BigSupportInviteDataCreator : Parcelable.Creator<BigSupportInviteData> {
        override fun createFromParcel(parcel: Parcel): BigSupportInviteData {
            val uid = parcel.readLong()
            val roomId = parcel.readLong()
            val size = parcel.readInt()
            val rewards = ArrayList<RewardDetailData?>(size)
            var i = 0
            while (i != size) {
                // This class's loader resolves the reward class named in the parcel.
                // readParcelable can return null, which is why the list is typed as nullable.
                rewards.add(parcel.readParcelable(BigSupportInviteData::class.java.classLoader))
                i++
            }
            val isInvitee = parcel.readInt() != 0
            // The cast removes nullability from the element type without checking any element.
            @Suppress("UNCHECKED_CAST")
            return BigSupportInviteData(uid, roomId, rewards as List<RewardDetailData>, isInvitee)
        }

        override fun newArray(size: Int): Array<BigSupportInviteData?> = arrayOfNulls(size)
    }
}
