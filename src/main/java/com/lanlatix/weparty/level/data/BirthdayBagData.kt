/*
 * Holds a birthday-bag message that Gson builds from JSON through the field annotations, and
 * passes it between Android components as a Parcelable. writeToParcel writes id, type and body in
 * that order, and CREATOR reads them back in the same order, so a change to one side must be
 * matched on the other. isBirthdayBagMessage tells this message apart from others by its type
 * code.
 */
package com.lanlatix.weparty.level.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 生日礼包
 *
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BirthdayBagData(
    @Must
    @SerializedName("messageId")
    val messageId: Long,
    @SerializedName("messageType")
    val messageType: Int,
    @SerializedName("messageBody")
    val messageBody: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(messageId)
        parcel.writeInt(messageType)
        parcel.writeString(messageBody)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when messageType is 12; a message with any other type code gives false.
     */
    fun isBirthdayBagMessage() = (messageType == BIRTHDAY_BAG_MESSAGE_TYPE)

    companion object {
        // @JvmField exposes CREATOR as a static Java field, which is where the Parcelable
        // machinery looks for it.
        @JvmField
        val CREATOR = object :Parcelable.Creator<BirthdayBagData> {
            override fun createFromParcel(source: Parcel): BirthdayBagData {
                // Reads long, int, string in the write order; a null string read from the parcel
                // throws at the non-null assertion.
                return BirthdayBagData(
                    source.readLong(),
                    source.readInt(),
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BirthdayBagData?> {
                return Array(size) {
                    null
                }
            }

        }
        const val BIRTHDAY_BAG_MESSAGE_TYPE = 12
    }
}
