/*
 * Holds one skin entry, whose fields Gson fills by the serialized names, and makes it Parcelable
 * so it can travel through Parcel.
 */
package com.lanlatix.weparty.module.skin.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 单个皮肤的信息
 */
data class SkinGoodInfo(
    /**
     * 皮肤ID
     */
    @SerializedName("goodsId") val goodsId: Long,
    /**
     * 皮肤使用状态,详见[SkinUseStatus]
     */
    @SerializedName("status") var status: Int,
    /**
     * 皮肤资源包Url
     */
    @SerializedName("url") val url: String,

    /**
     * 预览Url
     */
    @SerializedName("previewUrl") val previewUrl: String,

    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String,
    /**
     * 过期时间
     */
    @SerializedName("expireTime") val expireTime: Long,

    /**
     * 皮肤的版本
     */
    @SerializedName("version") val version: Long,
    /**
     * 额外的配置信息
     */
    @GsonNullable
    @SerializedName("extraConfigInfo") val extraConfigInfo: String? = null,
) : Parcelable {

    /**
     * Builds an entry from only the ID and status: the URLs and the extra config are empty
     * strings, and the expiry time and version are zero.
     */
    constructor(goodsId: Long, status: Int) : this(goodsId, status, "", "", "", 0, 0, "")

    /**
     * True only when status equals IN_USE's code 1.
     */
    fun isInUse(): Boolean = status == SkinUseStatus.IN_USE.status

    /**
     * The write order here must match the read order in createFromParcel, because Parcel fields
     * are read back by position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(goodsId)
        out.writeInt(status)
        out.writeString(url)
        out.writeString(previewUrl)
        out.writeString(dynamicResourceUrl)
        out.writeLong(expireTime)
        out.writeLong(version)
        out.writeString(extraConfigInfo)
    }

    companion object CREATOR : Parcelable.Creator<SkinGoodInfo> {
        override fun createFromParcel(`in`: Parcel): SkinGoodInfo =
            with(`in`) {
                // Reads follow the write order; the three URL reads assert non-null and throw on a
                // null string, while extraConfigInfo keeps null.
                SkinGoodInfo(
                    readLong(),
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readLong(),
                    readLong(),
                    readString()
                )
            }

        override fun newArray(size: Int): Array<SkinGoodInfo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
}
