/*
 * Holds one gift entry whose fields Gson maps by name, and carries it between Android components
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the five fields in the
 * same order and widths (Int, Long, String, Long, Long), or every later read shifts and misparses.
 */
package com.lanlatix.weparty.backpack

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
): Parcelable {
    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftGoodId> {
            // A name read back as null becomes an empty string.
            override fun createFromParcel(source: Parcel) = GiftGoodId(
                source.readInt(), source.readLong(), source.readString().orEmpty(),
                source.readLong(), source.readLong()
            )

            override fun newArray(size: Int): Array<GiftGoodId?> = arrayOfNulls(size)
        }
    }
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        with(parcel) {
            writeInt(id)
            writeLong(sender)
            writeString(name)
            writeLong(goodId)
            writeLong(value)
        }
    }

    override fun describeContents() = 0
}
