/*
 * Holds the server data for an avatar frame and lets it travel between Android components as a
 * Parcelable. The animType and dynamicResourceUrl getters use the new dynamic fields when
 * newDynamicResourceUrl is non-empty, and otherwise fall back to url. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.lanlatix.weparty.module.profile.decorate.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.effect.data.EffectAnimType
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class AvatarFrame(
    @Must
    @SerializedName("url")
    val url: String,
    @Must
    @SerializedName("scaleRatio")
    val scaleRatio: Float,
    @GsonNullable
    @SerializedName("extraConfig")
    val extraConfig: GoodsExtraConfig?,
    @GsonNullable
    @SerializedName("newDynamicResourceUrl")
    val newDynamicResourceUrl: String?, // 优先使用此字段
    @SerializedName("newAnimType")
    val newAnimType: Int,
) : Parcelable {
    /**
     * If newDynamicResourceUrl is null or empty, the type comes from url via
     * EffectAnimType.fromUrl and newAnimType is ignored; otherwise newAnimType is used.
     */
    val animType: Int
        get() = if (newDynamicResourceUrl.isNullOrEmpty()) EffectAnimType.fromUrl(url) else newAnimType

    val dynamicResourceUrl: String
        get() = if (newDynamicResourceUrl.isNullOrEmpty()) url else newDynamicResourceUrl

    /**
     * Reads fields in the exact order writeToParcel writes them. The int before the extra config
     * is a presence flag, and 0 means null. A null string in the url slot throws because of the
     * !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readFloat(),
        if (parcel.readInt() == 0) null else GoodsExtraConfig.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeFloat(scaleRatio)
        // The 0/1 flag tells the reader whether GoodsExtraConfig data follows, because the config
        // writes its fields inline and not as a tagged parcelable.
        if (extraConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraConfig.writeToParcel(parcel, flags)
        }
        // No flag is needed here because Parcel.writeString accepts null and readString gives it
        // back as null.
        parcel.writeString(newDynamicResourceUrl)
        parcel.writeInt(newAnimType)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up the companion named CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AvatarFrame> {
        override fun createFromParcel(parcel: Parcel): AvatarFrame = AvatarFrame(parcel)

        override fun newArray(size: Int): Array<AvatarFrame?> = arrayOfNulls(size)
    }
}
