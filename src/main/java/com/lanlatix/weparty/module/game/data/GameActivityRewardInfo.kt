/*
 * Holds one reward entry parsed from JSON through Gson annotations, and answers status questions
 * by looking only at the first element of detailList, whose receiveStatus can be changed in place.
 * It takes part in list diffing through DiffItem and converts itself into a RewardDetailData. It
 * writes itself to a Parcel in a fixed field order that RewardInfoCreator reads back.
 */
package com.lanlatix.weparty.module.game.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.room.data.RewardDetailData
import com.lanlatix.weparty.module.room.data.RewardItemData
import com.lanlatix.weparty.module.room.data.RoomPlayCenterOperatorType
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import room.notify.DiffItem

data class GameActivityRewardInfo(
    @SerializedName("rewardTypeName")
    @GsonNullable
    val rewardTypeName: String? = null,
    @SerializedName("detailList")
    val detailList: List<RewardDetailSource>,
    @SerializedName("rewardSourceContent")
    val rewardSourceContent: String,
) : DiffItem, Parcelable {
    companion object {
        /**
         * Values stored in receiveStatus; hasRewardToReceived tests only against
         * STATUS_UNRECEIVED.
         */
        const val STATUS_UNRECEIVED = 0 //未领取
        const val STATUS_RECEIVED = 1 //已领取
        const val STATUS_INSUFFICIENT = 2 //不足

        @JvmField
        val CREATOR: Parcelable.Creator<GameActivityRewardInfo> = RewardInfoCreator()
    }

    /**
     * Uses data-class equality over all three constructor properties, including detailList, so it
     * is stricter than areContentsTheSame.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean = this == newItem

    /**
     * Compares only the name and source content; a change inside detailList, such as a new
     * receiveStatus, is not treated as a content change.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        if (newItem !is GameActivityRewardInfo) return false
        return this.rewardTypeName == newItem.rewardTypeName &&
             this.rewardSourceContent == newItem.rewardSourceContent
    }

    /**
     * Changes the first detail in place; an empty list makes this a no-op.
     */
    fun changeReceiveStatus(status: Int) {
        if (detailList.isEmpty()) return
        detailList[0].receiveStatus = status
    }

    /**
     * True only when the first detail is unreceived and has at least one reward item; a null item
     * list counts as none.
     */
    fun hasRewardToReceived(): Boolean {
        if (detailList.isEmpty()) return false
        val detail = detailList[0]
        return detail.receiveStatus == STATUS_UNRECEIVED &&
             detail.rewardItemList?.isNotEmpty() == true
    }

    fun getLevel(): Int {
        // rewardSourceContent is parsed as a number: "5" gives 5, while a non-numeric value such
        // as "abc" falls back to 0.
        return try { rewardSourceContent.toInt() } catch (e: Exception) { 0 }
    }

    /**
     * Returns null for an empty detailList. Otherwise it copies every item of the first detail
     * into a RewardItemData, producing an empty list when rewardItemList is null.
     */
    fun translateToRewardDetail(): RewardDetailData? {
        if (detailList.isEmpty()) return null
        val detail = detailList[0]
        val items = mutableListOf<RewardItemData>()
        detail.rewardItemList?.forEach {
            items += RewardItemData(
                it.rewardResourceUrl,
                it.num,
                it.rewardResourceType,
                it.rewardResourceName,
                it.rewardValue,
            )
        }
        return RewardDetailData(
            RoomPlayCenterOperatorType.LUCKY_GAME_REWARD,
            items,
        )
    }

    class RewardInfoCreator : Parcelable.Creator<GameActivityRewardInfo> {
        /**
         * Reads fields in the order writeToParcel writes them: name, list size, each detail, then
         * source content. The !! throws if the content string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): GameActivityRewardInfo {
            val rewardTypeName = parcel.readString()
            val size = parcel.readInt()
            val detailList = ArrayList<RewardDetailSource>(size)
            for (i in 0 until size) detailList.add(parcelableCreator<RewardDetailSource>().createFromParcel(parcel))
            return GameActivityRewardInfo(rewardTypeName, detailList, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GameActivityRewardInfo?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    /**
     * The write order must stay in step with RewardInfoCreator.createFromParcel, or the read will
     * misalign.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rewardTypeName)
        parcel.writeInt(detailList.size)
        for (detail in detailList) detail.writeToParcel(parcel, flags)
        parcel.writeString(rewardSourceContent)
    }
}
