/*
 * Holds one message with an id, a numeric type and a text body, filled by Gson from the serialized
 * keys and made Parcelable so it can be passed between components. The creator rebuilds it by
 * reading a long, an int and a string, in the same order writeToParcel writes them.
 */
package com.lanlatix.weparty.module.level.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class BirthdayBagData(
    @SerializedName("messageId")
    @Must
    val messageId: Long,
    @SerializedName("messageType")
    val messageType: Int,
    @SerializedName("messageBody")
    val messageBody: String,
) : Parcelable {

    companion object {
        const val BIRTHDAY_BAG_MESSAGE_TYPE = 12

        @JvmField
        val CREATOR: Parcelable.Creator<BirthdayBagData> = BirthdayBagCreator()
    }

    /**
     * Compares against the companion constant, so type 12 gives true and any other type gives
     * false.
     */
    fun isBirthdayBagMessage(): Boolean  {
        return messageType == BIRTHDAY_BAG_MESSAGE_TYPE
    }


    class BirthdayBagCreator : Parcelable.Creator<BirthdayBagData> {
        override fun createFromParcel(parcel: Parcel): BirthdayBagData {
            // The reads must match the write order, and !! throws if the body comes back null.
            return parcel.run { BirthdayBagData(readLong(), readInt(), readString()!!) }
        }

        override fun newArray(size: Int): Array<BirthdayBagData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeLong(messageId)
            writeInt(messageType)
            writeString(messageBody)
        }
    }

}
