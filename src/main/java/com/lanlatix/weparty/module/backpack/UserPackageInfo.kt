/*
 * Describes one item in a user's backpack, filled from JSON through the Gson field names and
 * carried between Android components as a Parcelable. writeToParcel flattens every field in a
 * fixed order, and CREATOR.createFromParcel rebuilds the object by reading the same sequence, so
 * both must change together. Nullable Int fields and the nested extraConfig are preceded by a 0/1
 * presence flag, while nullable strings rely on writeString storing null directly.
 */
package com.lanlatix.weparty.module.backpack

import android.os.Parcel
import android.os.Parcelable

import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 用户背包
 */
data class UserPackageInfo(
    @SerializedName("id")
    val id: Long,

    /**
     * 物品类型
     */
    @SerializedName("type")
    val type: Int,

    @SerializedName("linkId")
    val linkId: Int,

    /**
     * 物品面值
     */
    @SerializedName("value")
    val value: Long,

    /**
     * 物品数量
     */
    @SerializedName("num")
    val num: Int,

    /**
     * 物品图片
     */
    @SerializedName("img")
    val img: String,

    @GsonNullable
    @SerializedName("goodsType")
    val goodsType: Int?,

    @SerializedName("intimacyType")
    val intimacyType: Int = 0,

    /**
     * 物品的扩展属性
     */
    @SerializedName("extraConfigInfo")
    val extraConfigInfo: String?,

    @SerializedName("resourceEffect")
    val resourceEffect: String?,

    @SerializedName("extraConfig")
    val extraConfig: GoodsExtraConfig?,

    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String?,

    @GsonNullable
    @SerializedName("newDynamicResourceUrl")
    val newDynamicResourceUrl: String? = null,

    @SerializedName("newAnimType")
    val newAnimType: Int = 0,

    @SerializedName("ringDesc")
    @GsonNullable
    val ringDesc: String? = null,

    /**
     * 缩放比例
     */
    @SerializedName("scaleRatio")
    @GsonNullable
    val scaleRatio: Float,

    @GsonNullable
    @SerializedName("activityType")
    val activityType: Int? = null,

    @GsonNullable
    @SerializedName("activityLevel")
    val activityLevel: Int? = null
) : Parcelable {
    /**
     * Field order here is the wire format; a new field must be written at the same position that
     * createFromParcel reads it, or every later value shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(type)
        out.writeInt(linkId)
        out.writeLong(value)
        out.writeInt(num)
        out.writeString(img)
        // A null goodsType costs one int (0); a present one writes 1 and then the value, so
        // goodsType 3 becomes the ints 1, 3.
        if (goodsType == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(goodsType)
        }
        out.writeInt(intimacyType)
        out.writeString(extraConfigInfo)
        out.writeString(resourceEffect)
        // After the 1 flag the nested config uses its own writeToParcel, so its internal layout
        // must stay in step with GoodsExtraConfig.CREATOR.
        if (extraConfig == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            extraConfig.writeToParcel(out, flags)
        }
        out.writeString(dynamicResourceUrl)
        // Nullable strings need no flag because Parcel.writeString records null itself and
        // readString returns it.
        out.writeString(newDynamicResourceUrl)
        out.writeInt(newAnimType)
        out.writeString(ringDesc)
        // scaleRatio is non-null in Kotlin, so it is written without a flag.
        out.writeFloat(scaleRatio)
        if (activityType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(activityType)
        }
        if (activityLevel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(activityLevel)
        }
    }

    /**
     * True only when type equals the code held by PackageItemType.CUSTOM_ID.
     */
    fun isCustomId(): Boolean {
        return type == PackageItemType.CUSTOM_ID.type
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserPackageInfo> {
        override fun createFromParcel(parcel: Parcel): UserPackageInfo {
            // Reads in exactly the writeToParcel order; Kotlin evaluates named arguments in the
            // order written, so the list below is the read sequence. img uses !! because it was
            // written non-null, and each flag read as 0 yields null without consuming a value.
            return UserPackageInfo(
                id = parcel.readLong(),
                type = parcel.readInt(),
                linkId = parcel.readInt(),
                value = parcel.readLong(),
                num = parcel.readInt(),
                img = parcel.readString()!!,
                goodsType = if (parcel.readInt() == 0) null else parcel.readInt(),
                intimacyType = parcel.readInt(),
                extraConfigInfo = parcel.readString(),
                resourceEffect = parcel.readString(),
                extraConfig = if (parcel.readInt() == 0) null else GoodsExtraConfig.CREATOR.createFromParcel(
                    parcel
                ),
                dynamicResourceUrl = parcel.readString(),
                newDynamicResourceUrl = parcel.readString(),
                newAnimType = parcel.readInt(),
                ringDesc = parcel.readString(),
                scaleRatio = parcel.readFloat(),
                activityType = if (parcel.readInt() == 0) null else parcel.readInt(),
                activityLevel = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<UserPackageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
