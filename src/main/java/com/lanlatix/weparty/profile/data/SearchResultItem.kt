/*
 * Describes one search hit that may carry a user, a room and region data, each optional, and makes
 * it Parcelable. Nullable nested objects and regionIndex are written behind an int flag: 0 for
 * null, or 1 followed by the value. The creator checks the same flag before reading. region needs
 * no flag because writeString and readString carry null themselves.
 */
package com.lanlatix.weparty.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SearchResultItem(
    @SerializedName("uid")
    val uid: Long = 0L,
    @GsonNullable
    @SerializedName("userInfo")
    val userInfo: UserInfo? = null,
    @SerializedName("roomId")
    val roomId: Long = 0,
    @GsonNullable
    @SerializedName("roomInfo")
    val roomInfo: SearchRoomInfo? = null,
    @GsonNullable
    @SerializedName("region")
    val region: String? = null,
    @GsonNullable
    @SerializedName("regionIndex")
    val regionIndex: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeLong(uid)
        // The flag keeps the reader in step. For a null userInfo only 0 is written, so the next
        // read is roomId.
        if (userInfo == null) p.writeInt(0) else { p.writeInt(1); userInfo.writeToParcel(p, flags) }
        p.writeLong(roomId)
        if (roomInfo == null) p.writeInt(0) else { p.writeInt(1); roomInfo.writeToParcel(p, flags) }
        p.writeString(region)
        if (regionIndex == null) p.writeInt(0) else { p.writeInt(1); p.writeInt(regionIndex) }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultItem> = SearchResultItemCreator()
    }
    class SearchResultItemCreator : Parcelable.Creator<SearchResultItem> {
        override fun newArray(size: Int): Array<SearchResultItem?> = arrayOfNulls(size)
        override fun createFromParcel(p: Parcel): SearchResultItem {
            val uid = p.readLong()
            val userInfo = if (p.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(p)
            val roomId = p.readLong()
            val roomInfo = if (p.readInt() == 0) null else SearchRoomInfo.CREATOR.createFromParcel(p)
            val region = p.readString()
            // Flag 1 is followed by the int. For a regionIndex of 4 the parcel holds 1 then 4, and
            // this read returns 4.
            val regionIndex = if (p.readInt() == 0) null else p.readInt()
            return SearchResultItem(uid, userInfo, roomId, roomInfo, region, regionIndex)
        }
    }
}
