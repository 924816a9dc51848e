/*
 * Holds a room summary for search results, parsed from JSON. It is parceled as two longs then
 * three strings, in a fixed order that the creator reads back the same way.
 */
package com.lanlatix.weparty.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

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
  val picUrl: String
) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flag: Int) {
		out.writeLong(roomId)
		out.writeLong(owner)
		out.writeString(name)
		out.writeString(notice)
		// Any change to this write order must be mirrored in createFromParcel, or values land in
		// the wrong fields.
		out.writeString(picUrl)
	}

	internal class SearchRoomInfoCreator : Parcelable.Creator<SearchRoomInfo> {

		override fun createFromParcel(parcel: Parcel): SearchRoomInfo {
			return SearchRoomInfo(
					roomId = parcel.readLong(),
					owner = parcel.readLong(),
					name = parcel.readString()!!,
					notice = parcel.readString()!!,
					picUrl = parcel.readString()!!,
			)
		}

		override fun newArray(size: Int): Array<SearchRoomInfo?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SearchRoomInfo> = SearchRoomInfoCreator()
	}
}
