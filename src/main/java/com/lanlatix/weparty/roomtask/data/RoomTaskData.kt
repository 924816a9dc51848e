/*
 * Holds one room task activity, filled by Gson from the JSON keys named in @SerializedName and
 * passed between Android components as a Parcelable. writeToParcel writes the five scalar fields
 * in declaration order, then the item count, then each TaskInfo through its own writeToParcel.
 * RoomTaskDataCreator reads them back in exactly that order, so the two methods must change
 * together.
 */
package com.lanlatix.weparty.roomtask.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomTaskData(
    @SerializedName("activityCode")
    val activityCode: Long,
    @SerializedName("activityId")
    val activityId: Long,
    @SerializedName("activityTag")
    val activityTag: String,
    @SerializedName("beginTime")
    val beginTime: Long,
    @SerializedName("endTime")
    val endTime: Long,
    @SerializedName("dailyTaskItems")
    val dailyTaskItems: List<TaskInfo>
): Parcelable {

    companion object {
        const val ACTIVITY_CODE_NEW_USER_ROOM_TASK = 11

        const val ACTIVITY_CODE_ROOM_DAILY_TASK = 12

        @JvmField
        val CREATOR: Parcelable.Creator<RoomTaskData> = RoomTaskDataCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeLong(activityCode)
            writeLong(activityId)
            writeString(activityTag)
            writeLong(beginTime)
            writeLong(endTime)
            // The count tells the creator how many TaskInfo records follow, because the items are
            // written one after another with no separator.
            writeInt(dailyTaskItems.size)
            dailyTaskItems.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    class RoomTaskDataCreator : Parcelable.Creator<RoomTaskData> {
        override fun newArray(size: Int): Array<RoomTaskData?> = arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel): RoomTaskData {
            return RoomTaskData(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt().let { count ->
                    ArrayList<TaskInfo>(count).also {
                        // With a count of zero the loop does not run and an empty list is
                        // returned; each TaskInfo reads its own fields from the shared parcel
                        // position.
                        for (i in 0 until count) {
                            it.add(TaskInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }
    }
}
