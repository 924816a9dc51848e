/*
 * Holds one skin goods entry, parsed from JSON by Gson and passed between Android components as a
 * Parcelable. writeToParcel and the nested creator must handle the seven fields in the same order
 * with the same types. The creator asserts that every string it reads is non-null, so a parcel
 * holding a null string throws on read.
 */
package com.lanlatix.weparty.skin.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class SkinListInfo(
    @SerializedName("goodsId") var goodsId: Long,
    @SerializedName("status") var status: Int,
    @SerializedName("url") var url: String,
    @SerializedName("previewUrl") var previewUrl: String,
    @SerializedName("dynamicResourceUrl") var dynamicResourceUrl: String,
    @SerializedName("expireTime") var expireTime: Long,
    @SerializedName("extraConfigInfo") var extraConfigInfo: String
) : Parcelable {

    /**
     * Builds an entry from a goods ID and status alone; every other field gets a blank or zero
     * default.
     */
    constructor(goodsId: Long, state: Int) : this(goodsId, state, "", "", "", 0L, "")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(goodsId)
        out.writeInt(status)
        out.writeString(url)
        out.writeString(previewUrl)
        out.writeString(dynamicResourceUrl)
        out.writeLong(expireTime)
        out.writeString(extraConfigInfo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkinListInfo> = SkinListInfoCreator()
    }

    class SkinListInfoCreator : Parcelable.Creator<SkinListInfo> {
        override fun newArray(size: Int): Array<SkinListInfo?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): SkinListInfo {
            return SkinListInfo(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }
    }

}
