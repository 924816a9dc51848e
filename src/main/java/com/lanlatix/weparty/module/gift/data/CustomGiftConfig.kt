/*
 * Holds custom gift settings that Gson reads from JSON and carries them across Parcel boundaries
 * through a hand-written Parcelable. writeToParcel and CREATOR.createFromParcel must stay in
 * lockstep: userLevel, own gift, CP gift, renewal map, modifyPrice, then configList. Parcels carry
 * no field names, so a change to field order or type on one side must be mirrored on the other.
 * Otherwise every later read is shifted and returns the wrong values.
 */
package com.lanlatix.weparty.module.gift.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class CustomGiftConfig(
    @SerializedName("userLevel") val userLevel: Int,
    /** 自己的个性礼物 **/
    @GsonNullable @SerializedName("myGift") val myGiftInfo: GiftInfo? = null,
    /** CP的个性礼物配置 **/
    @GsonNullable @SerializedName("cpGift") val cpGiftInfo: GiftInfo? = null,
    /** 个性礼物的续期配置 **/
    @SerializedName("renewalConfig") val renewalConfig: Map<Long, Long>,
    /** 修改个性礼物的价格 **/
    @SerializedName("modifyPrice") val modifyPrice: Long,
    /** 可以配置的个性礼物列表 **/
    @SerializedName("configList") val configList: List<GiftInfo>
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CustomGiftConfig> = object : Parcelable.Creator<CustomGiftConfig> {

            override fun createFromParcel(parcel: Parcel): CustomGiftConfig {
                return CustomGiftConfig(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) { null } else { parcelableCreator<GiftInfo>().createFromParcel(parcel) },
                    if (parcel.readInt() == 0) { null } else { parcelableCreator<GiftInfo>().createFromParcel(parcel) },
                    parcel.readInt().let { size ->
                        LinkedHashMap<Long, Long>(size).apply { repeat(size) { put(parcel.readLong(), parcel.readLong()) } }
                    },
                    parcel.readLong(),
                    parcel.readInt().let { size ->
                        ArrayList<GiftInfo>(size).apply { repeat(size) { add(parcelableCreator<GiftInfo>().createFromParcel(parcel)) } }
                    }
                )
            }

            override fun newArray(size: Int): Array<CustomGiftConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(userLevel)
        // Each nullable gift is written as a 0/1 presence int. The gift's own parcel data follows
        // only when the flag is 1, and createFromParcel reads the flag before deciding whether to
        // build a GiftInfo.
        if (myGiftInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); myGiftInfo.writeToParcel(out, flags)
        }
        if (cpGiftInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); cpGiftInfo.writeToParcel(out, flags)
        }
        // The map is written as its size followed by key/value long pairs. createFromParcel
        // rebuilds it as a LinkedHashMap, so the write order is kept; for example, {30→100, 7→50}
        // comes back in that order.
        out.writeInt(renewalConfig.size)
        renewalConfig.entries.forEach { out.writeLong(it.key); out.writeLong(it.value) }
        out.writeLong(modifyPrice)
        // GiftInfo entries are written with no presence flag, so every configList entry must be
        // non-null.
        out.writeInt(configList.size)
        configList.forEach { it.writeToParcel(out, flags) }
    }
}
