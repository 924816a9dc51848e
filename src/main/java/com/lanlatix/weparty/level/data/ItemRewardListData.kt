/*
 * A reward list entry that is both Parcelable and a DiffItem. The parcel methods write and read
 * the five constructor values in one fixed order. The diff methods let a list differ compare
 * entries.
 */
package com.lanlatix.weparty.level.data

import android.os.Parcel
import android.os.Parcelable
import app.diff.DiffItem

/**
 * 礼物奖励数据
 */
open class ItemRewardListData(
    val level: Int,
    val img: String,
    val desc: String,
    var received: Boolean = false,
    val dynamicUrl: String? = null
) : Parcelable, DiffItem {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(level)
            writeString(img)
            writeString(desc)
            writeInt(if (received) 1 else 0)
            // dynamicUrl is the only nullable field; it is read back without !!.
            writeString(dynamicUrl)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any two ItemRewardListData instances count as the same item, whatever their fields.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ItemRewardListData
    }

    /**
     * Compares only level, so two entries that share a level but differ in img, desc, received or
     * dynamicUrl count as unchanged.
     */
    override fun areContentsTheSame(newItem: Any): Boolean {
        return if (newItem !is ItemRewardListData) {
            false
        } else {
            level == newItem.level
        }
    }

    fun getChangePayload(oldItem: Any, newItem: Any): Any {
        return Object()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemRewardListData> {
            override fun createFromParcel(parcel: Parcel): ItemRewardListData {
                return ItemRewardListData(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ItemRewardListData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
