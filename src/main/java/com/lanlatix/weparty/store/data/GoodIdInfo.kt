/*
 * Holds a good's id and its GoodIdPrice options, parsed from JSON through
 * ExtReflectiveTypeAdapterFactory with both fields marked @Must, and flattened as a Parcelable.
 * writeToParcel and createFromParcel must keep one order: the id, then the price count, then each
 * price. Each price is written and read by GoodIdPrice's own parcel code, so changing that layout
 * changes this one too.
 */
package com.lanlatix.weparty.store.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GoodIdInfo(
    @Must @SerializedName("goodId") val goodId: Long,
    @Must @SerializedName("prices") val prices: List<GoodIdPrice>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GoodIdInfo> {
        override fun newArray(size: Int): Array<GoodIdInfo?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): GoodIdInfo {
            val goodId = parcel.readLong()
            // Prices are written as a count followed by each entry, without per-item markers
            val size = parcel.readInt()
            // A count of zero gives an empty list, and a wrong count misreads every later value.
            val prices = ArrayList<GoodIdPrice>(size)
            for (i in 0 until size) {
                prices.add(GoodIdPrice.CREATOR.createFromParcel(parcel))
            }
            return GoodIdInfo(goodId, prices)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(goodId)
        out.writeInt(prices.size)
        for (price in prices) {
            price.writeToParcel(out, flags)
        }
    }
}
