/*
 * Carries a room search result that Gson fills from JSON and that can be passed between Android
 * components as a Parcelable. writeToParcel and the creator share one layout: two longs, then
 * three strings.
 */
package com.lanlatix.weparty.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SearchRoomInfo(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("owner")
    val owner: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("notice")
    val notice: String,
    @SerializedName("picurl")
    val picUrl: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * This order is the layout that createFromParcel reads back, so adding or reordering a field
     * means changing both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeLong(roomId)
            writeLong(owner)
            writeString(name)
            writeString(notice)
            writeString(picUrl)
        }
    }

    class SearchRoomInfoCreator : Parcelable.Creator<SearchRoomInfo> {
        override fun newArray(size: Int): Array<out SearchRoomInfo?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): SearchRoomInfo {
            return source.run {
                // readString returns a nullable value, so !! throws if a null string was written.
                SearchRoomInfo(readLong(), readLong(), readString()!!, readString()!!, readString()!!)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchRoomInfo> = SearchRoomInfoCreator()
    }
}
