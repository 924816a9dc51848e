/*
 * Groups the decorations for a room's owner seat, super mic seat and ordinary mic seats, and
 * parcels them as one flat sequence. writeToParcel and the creator must agree on the order: owner
 * info, super mic info, a seat count, then each seat's record.
 */
package com.lanlatix.weparty.module.theme.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomDecorateInfo(
    @SerializedName("roomOwnerDecorateInfo")
    val roomOwnerDecorateInfo: MicSeatDecorateInfo,
    @SerializedName("superMicDecorateInfo")
    val superMicDecorateInfo: MicSeatDecorateInfo,
    @SerializedName("micSeatDecorateInfos")
    val micSeatDecorateInfos: List<MicSeatDecorateInfo>,
) : Parcelable {

    class RoomDecorateInfoCreator : Parcelable.Creator<RoomDecorateInfo> {
        override fun createFromParcel(source: Parcel): RoomDecorateInfo = RoomDecorateInfo(
            MicSeatDecorateInfo.CREATOR.createFromParcel(source),
            MicSeatDecorateInfo.CREATOR.createFromParcel(source),
            source.readInt().let { size ->
                ArrayList<MicSeatDecorateInfo>(size).apply {
                    // The count read first sizes the list. For example, a count of 3 reads exactly
                    // three nested seat records, and a wrong count shifts every later read from
                    // the parcel.
                    repeat(size) {
                        add(MicSeatDecorateInfo.CREATOR.createFromParcel(source))
                    }
                }
            }
        )

        override fun newArray(size: Int): Array<out RoomDecorateInfo?> = arrayOfNulls(size)

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        roomOwnerDecorateInfo.writeToParcel(dest, flags)
        superMicDecorateInfo.writeToParcel(dest, flags)
        // Writing the size before the items tells the creator how many seat records follow.
        dest.writeInt(micSeatDecorateInfos.size)
        micSeatDecorateInfos.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomDecorateInfo> = RoomDecorateInfoCreator()
    }

}
