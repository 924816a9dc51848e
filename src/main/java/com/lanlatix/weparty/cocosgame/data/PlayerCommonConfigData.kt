/*
 * holds one player config record that Gson fills from JSON and that Android can pass through a
 * Parcel. writeToParcel writes all seventeen fields in declaration order, and
 * PlayerCommonConfigDataCreator reads them back in that same order with the same types, so both
 * lists must change together or every later field is misread.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * JSON keys strDataValue1 to strDataValue3 map to the stringDataValue properties; stringDataValue1
 * is the only var, so it alone can be reassigned after parsing.
 */
data class PlayerCommonConfigData(
    @SerializedName("type") val type: Int,
    @SerializedName("intDataValue1") val intDataValue1: Long,
    @SerializedName("intDataValue2") val intDataValue2: Long,
    @SerializedName("intDataValue3") val intDataValue3: Long,
    @SerializedName("intDataValue4") val intDataValue4: Long,
    @SerializedName("intDataValue5") val intDataValue5: Long,
    @SerializedName("intDataValue6") val intDataValue6: Long,
    @SerializedName("intDataValue7") val intDataValue7: Long,
    @SerializedName("intDataValue8") val intDataValue8: Long,
    @SerializedName("intDataValue9") val intDataValue9: Long,
    @SerializedName("strDataValue1") var stringDataValue1: String,
    @SerializedName("strDataValue2") val stringDataValue2: String,
    @SerializedName("strDataValue3") val stringDataValue3: String,
    @SerializedName("floatDataValue") val floatDataValue: Float,
    @SerializedName("configValue") val configValue: String,
    @SerializedName("expireTime") val expireTime: Long,
    @SerializedName("ts") val ts: Long
) : Parcelable {
    /**
     * type goes out as Int, all nine intDataValue fields as Long, then the three strings, the
     * Float, configValue, expireTime and ts; inserting or reordering one write shifts every read
     * after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(type)
            writeLong(intDataValue1)
            writeLong(intDataValue2)
            writeLong(intDataValue3)
            writeLong(intDataValue4)
            writeLong(intDataValue5)
            writeLong(intDataValue6)
            writeLong(intDataValue7)
            writeLong(intDataValue8)
            writeLong(intDataValue9)
            writeString(stringDataValue1)
            writeString(stringDataValue2)
            writeString(stringDataValue3)
            writeFloat(floatDataValue)
            writeString(configValue)
            writeLong(expireTime)
            writeLong(ts)
        }
    }

    /**
     * 0 means no special content such as file descriptors is reported.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerCommonConfigData> = PlayerCommonConfigDataCreator()
    }

}
