/*
 * Holds a grab-treasure reply: a sequence id, an optional packet info and an optional list of grab
 * records, read by Gson and passed through Parcel. writeToParcel and createFromParcel must keep
 * the same field order, and each nullable field is led by an int flag, 0 for null and 1 for
 * present.
 */
package com.lanlatix.weparty.module.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class GrabGiftTreasureRes(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("redPacketInfo")
    @GsonNullable
    val packetInfo: TreasurePackageInfo? = null,
    @SerializedName("grabRecord")
    @GsonNullable
    val grabRecord: List<PackageGrabRecord>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(seqId)
        if (packetInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            packetInfo.writeToParcel(dest, flags)
        }
        if (grabRecord == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The list is written as its size followed by each record, so an empty list writes 1
            // and then 0. A null packet with two records writes the long, 0, 1, 2, then both
            // records.
            dest.writeInt(grabRecord.size)
            for (record in grabRecord) {
                record.writeToParcel(dest, flags)
            }
        }
    }

    class GrabGiftTreasureResCreator : Parcelable.Creator<GrabGiftTreasureRes> {
        override fun createFromParcel(source: Parcel): GrabGiftTreasureRes {
            // Constructor arguments are evaluated left to right, which keeps the reads in write
            // order. Each nested CREATOR must read exactly what its writeToParcel wrote.
            return GrabGiftTreasureRes(
                source.readLong(),
                if (source.readInt() == 0) null else TreasurePackageInfo.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    val list = ArrayList<PackageGrabRecord>(size)
                    var i = 0
                    while (i != size) {
                        list.add(PackageGrabRecord.CREATOR.createFromParcel(source))
                        i++
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<out GrabGiftTreasureRes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GrabGiftTreasureRes> = GrabGiftTreasureResCreator()
    }
}
