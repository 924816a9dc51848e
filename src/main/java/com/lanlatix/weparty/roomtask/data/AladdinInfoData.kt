/*
 * Carries a task-and-currency snapshot that Gson fills through the reflective adapter factory and
 * that Android can pass between components as a Parcelable. writeToParcel and
 * AladdinInfoDataCreator.createFromParcel must agree field for field: a nullable map behind a
 * presence flag, two longs, then the rule string.
 */
package com.lanlatix.weparty.roomtask.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class AladdinInfoData(
    @SerializedName("taskInfo")
    @GsonNullable val taskInfo: MutableMap<Int, Int>?,
    @SerializedName("currencyValue")
    val currencyValue: Long,
    @SerializedName("totalCurrencyValue")
    val totalCurrencyValue: Long,
    @SerializedName("rule")
    @GsonNullable val rule: String?
) : Parcelable {

    companion object {
        const val TASK_ROOM = 1
        const val TASK_ALADDIN = 2
        const val TASK_DAILY = 3

        @JvmField
        val CREATOR: Parcelable.Creator<AladdinInfoData> = AladdinInfoDataCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0 marks a null map and nothing more is written for it, while 1 means a count
        // and key/value pairs follow.
        taskInfo.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                // Pairs go out in the map's iteration order, so {1=5, 3=2} writes 1, 2, 1, 5, 3, 2
                // counting the flag and size.
                it.forEach {
                    out.writeInt(it.key)
                    out.writeInt(it.value)
                }

            }
        }
        out.writeLong(currencyValue)
        out.writeLong(totalCurrencyValue)
        out.writeString(rule)
    }

    class AladdinInfoDataCreator : Parcelable.Creator<AladdinInfoData> {
        override fun newArray(size: Int) = arrayOfNulls<AladdinInfoData>(size)

        override fun createFromParcel(ins: Parcel) = AladdinInfoData(
            ins.readInt().let {
                if (it == 0) {
                    null
                } else {
                    val count = ins.readInt()
                    // A LinkedHashMap sized to count keeps the written order, and any nonzero flag
                    // is read as a present map.
                    LinkedHashMap<Int, Int>(count).apply {
                        repeat(count) {
                            put(ins.readInt(), ins.readInt())
                        }
                    }
                }
            },
            ins.readLong(),
            ins.readLong(),
            ins.readString()
        )
    }
}
