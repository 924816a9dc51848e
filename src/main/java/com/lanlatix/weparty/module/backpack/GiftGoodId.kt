/*
 * Holds a single gift record with id, sender, name, good id and value. The record is
 * Gson-serializable through the `SerializedName` keys and is `Parcelable` through a hand-written
 * `CREATOR`.
 */
package com.lanlatix.weparty.module.backpack

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GiftGoodId(
    @SerializedName("id")
    val id: Int,
    @SerializedName("sender")
    val sender: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("goodId")
    val goodId: Long,
    @SerializedName("value")
    val value: Long
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GiftGoodId> {
        /**
         * Fields must be read in exactly the order `writeToParcel` writes them (Int, Long, String,
         * Long, Long); changing either side alone corrupts every field after the change.
         */
        override fun createFromParcel(parcel: Parcel) = GiftGoodId(
            id = parcel.readInt(),
            sender = parcel.readLong(),
            name = parcel.readString()!!,
            goodId = parcel.readLong(),
            value = parcel.readLong()
        )

        /**
         * Creates an array sized for unparcelling, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<GiftGoodId?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeLong(sender)
        out.writeString(name)
        out.writeLong(goodId)
        out.writeLong(value)
    }
}
