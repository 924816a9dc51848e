/*
 * Holds a penalty request for a reported user, mapped to JSON names by Gson and made Parcelable by
 * hand. Fields go into the Parcel in declaration order: long id, int reason, the two media
 * strings, long reportedUid, then the operations string array. PenalizeUserReqCreator reads them
 * back in that same order.
 */
package com.lanlatix.weparty.module.userprotect.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PenalizeUserReq(
    @SerializedName("reportId")
    val id:Long, //举报信息id
    @SerializedName("reason")
    val reason:Int, //举报理由
    @SerializedName("imgList")
    val imgList:String,//图片
    @SerializedName("videoList")
    val videoList:String,//视频
    @SerializedName("reportedUid")
    val reportedUid:Long, //uid
    @SerializedName("operations")
    val operations:Array<String> //处罚操作
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(reason)
        out.writeString(imgList)
        out.writeString(videoList)
        out.writeLong(reportedUid)
        out.writeStringArray(operations)
    }

    class PenalizeUserReqCreator : Parcelable.Creator<PenalizeUserReq> {
        override fun createFromParcel(parcel: Parcel): PenalizeUserReq {
            val id = parcel.readLong()
            val reason = parcel.readInt()
            // Both media strings and the operations array are non-null properties, so the read
            // values are cast to non-null types. The cast throws if the Parcel holds null at that
            // position.
            val imgList = parcel.readString() as String
            val videoList = parcel.readString() as String
            val reportedUid = parcel.readLong()
            val operations = parcel.createStringArray() as Array<String>
            return PenalizeUserReq(id, reason, imgList, videoList, reportedUid, operations )
        }

        override fun newArray(size: Int): Array<PenalizeUserReq?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PenalizeUserReq> = PenalizeUserReqCreator()
    }
}
