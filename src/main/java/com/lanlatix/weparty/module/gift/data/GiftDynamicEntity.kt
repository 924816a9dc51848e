/*
 * Describes one dynamic placeholder of a gift, read by Gson and parcelled by hand. Fields are
 * written in declaration order: key and value as strings, then type as an int. sizePx and heightPx
 * are each written as a 0/1 presence int followed by the value, and color and shape as nullable
 * strings. createFromParcel reads the same sequence, so both sides must change together.
 */
package com.lanlatix.weparty.module.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * @param key 占位符的key
 * @param value 发送的默认值
 * @param type 占位符类型，1表示文本，2表示图片
 * @param sizePx 展示大小，字号或是高度
 * @param color 字体颜色，如果[type]为1时有效
 * @param shape 形状，1代表圆形，0代表方形，如果[type]为2时有效
 */
data class GiftDynamicEntity(
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: String,
    @SerializedName("type") val type: Int,
    @GsonNullable @SerializedName("sizePx") val sizePx: Int?,
    @GsonNullable @SerializedName("color") val color: String?,
    @GsonNullable @SerializedName("shape") val shape: String? = null,
    @GsonNullable @SerializedName("heightPx") val heightPx: Int?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GiftDynamicEntity> = object : Parcelable.Creator<GiftDynamicEntity> {

            override fun createFromParcel(parcel: Parcel): GiftDynamicEntity {
                return GiftDynamicEntity(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    if (parcel.readInt() == 0) { null } else { parcel.readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) { null } else { parcel.readInt() },
                )
            }

            override fun newArray(size: Int): Array<GiftDynamicEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(value)
        out.writeInt(type)
        // Example: sizePx = 24 writes 1 then 24, while null writes only 0, and the reader then
        // skips the second readInt.
        if (sizePx == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); out.writeInt(sizePx)
        }
        // writeString encodes null by itself, so color and shape need no presence flag.
        out.writeString(color)
        out.writeString(shape)
        if (heightPx == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); out.writeInt(heightPx)
        }
    }
}
