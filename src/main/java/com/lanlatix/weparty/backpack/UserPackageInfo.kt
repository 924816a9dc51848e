/*
 * Describes one backpack item, deserialized by Gson through a custom reflective adapter factory
 * and carried across Android components as a Parcelable. The parcel layout is fixed: id, type,
 * linkId, value, num, img, then a presence flag for goodsType followed by its value only when set,
 * then intimacyType. createFromParcel must read exactly that sequence. SelectUserPackageInfo
 * embeds this layout, so any change here also shifts its data.
 */
package com.lanlatix.weparty.backpack

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserPackageInfo(
    @SerializedName("id")
    val id: Long,
    //物品类型
    @SerializedName("type")
    val type: Int,
    //物品具体id
    @SerializedName("linkId")
    val linkId: Int,
    //物品估值
    @SerializedName("value")
    val value: Long,
    //数量
    @SerializedName("num")
    val num: Int,
    //图片
    @SerializedName("img")
    val img: String,
    @SerializedName("goodsType")
    @GsonNullable
    val goodsType: Int?,
    @SerializedName("intimacyType")
    val intimacyType: Int = 0
): Parcelable {

    /**
     * True only when type equals the CUSTOM_ID code, 3.
     */
    val isCustomId: Boolean get() = type == PackageItemType.CUSTOM_ID.type

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserPackageInfo> {
            // For goodsType, a flag of 0 yields null without reading a value; otherwise the next
            // Int is the value, so flags [1, 5] give 5.
            override fun createFromParcel(source: Parcel) = UserPackageInfo(
                source.readLong(), source.readInt(), source.readInt(), source.readLong(),
                source.readInt(), source.readString().orEmpty(), if (source.readInt() == 0) null else source.readInt(),
                source.readInt()
            )

            override fun newArray(size: Int): Array<UserPackageInfo?> = arrayOfNulls(size)
        }
    }
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        with(parcel) {
            writeLong(id)
            writeInt(type)
            writeInt(linkId)
            writeLong(value)
            writeInt(num)
            writeString(img)
            // presence flag, followed by the value when goodsType is set
            if (goodsType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(goodsType)
            }
            writeInt(intimacyType)
        }
    }

    override fun describeContents() = 0
}
