/*
 * Describes one search hit that may carry a user, a room and region data. Gson reads it, and it
 * travels as a Parcelable. writeToParcel and createFromParcel must keep the same field order. Each
 * nullable object or Int is preceded by a 0/1 presence flag, while region relies on Parcel's own
 * null string handling.
 */
package com.lanlatix.weparty.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class SearchResultItem(
		@SerializedName("uid")
		val uid: Long = 0L,
		@GsonNullable
		@SerializedName("userInfo")
		val userInfo: UserInfo? = null,
		@SerializedName("roomId")
		val roomId: Long = 0L,
		@GsonNullable
		@SerializedName("roomInfo")
		val roomInfo: SearchRoomInfo? = null,
		@GsonNullable
		@SerializedName("region")
		val region: String? = null,
		@GsonNullable
		@SerializedName("regionIndex")
		val regionIndex: Int? = null,
) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flag: Int) {
		out.writeLong(uid)
		// A 0 flag alone marks absence; a 1 is followed by the user info's own parcel data.
		if (userInfo == null) out.writeInt(0) else {
			out.writeInt(1)
			userInfo.writeToParcel(out, flag)
		}
		out.writeLong(roomId)
		if (roomInfo == null) out.writeInt(0) else {
			out.writeInt(1)
			roomInfo.writeToParcel(out, flag)
		}
		out.writeString(region)
		// For regionIndex 3 this writes 1 then 3; for null it writes only 0, and the reader's
		// first readInt decides whether a second one follows.
		if (regionIndex == null) out.writeInt(0) else {
			out.writeInt(1)
			out.writeInt(regionIndex)
		}
	}

	internal class SearchResultItemCreator : Parcelable.Creator<SearchResultItem> {

		override fun createFromParcel(parcel: Parcel): SearchResultItem {
			return SearchResultItem(
					uid = parcel.readLong(),
					userInfo = if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel),
					roomId = parcel.readLong(),
					roomInfo = if (parcel.readInt() == 0) null else SearchRoomInfo.CREATOR.createFromParcel(parcel),
					region = parcel.readString(),
					regionIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
			)
		}

		override fun newArray(size: Int): Array<SearchResultItem?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SearchResultItem> = SearchResultItemCreator()
	}
}
