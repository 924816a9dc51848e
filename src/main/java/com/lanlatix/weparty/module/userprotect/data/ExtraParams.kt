/*
 * Carries room-related extras for a report: a group id, an optional family name and an optional
 * map of per-uid content ids. It writes them to and reads them from an Android Parcel by hand.
 * writeToParcel and ExtraParamsCreator must keep the same field order, since a Parcel has no field
 * names.
 */
package com.lanlatix.weparty.module.userprotect.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExtraParams(
    @SerializedName("groupId")
    val groupId:Long, //房间id
    @SerializedName("familyName")
    val familyName:String? = null, //房主家族名称
    @SerializedName("reportContent")
    val reportContent:Map<Long, String>? = null, //上麦讨论（uid 麦位；content 内容id)
    ): Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(groupId)
            out.writeString(familyName)
            // A 1/0 presence flag precedes the map so the reader can tell null apart from an empty
            // map. For {5 to "a", 7 to "b"}, the sequence after familyName is 1, 2, 5, "a", 7,
            // "b".
            out.writeInt(if (reportContent != null) 1 else 0)
            reportContent?.let { reportContent ->
                out.writeInt(reportContent.size)
                for ((uid, content) in reportContent) {
                    out.writeLong(uid)
                    out.writeString(content)
                }
            }


        }

        class ExtraParamsCreator : Parcelable.Creator<ExtraParams> {
            override fun createFromParcel(parcel: Parcel): ExtraParams {
                val groupId = parcel.readLong()
                val familyName = parcel.readString()
                val reportContent = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        // LinkedHashMap keeps the pairs in the order they were written, so
                        // iteration order survives the round trip.
                        val r = LinkedHashMap<Long, String>(size)
                        for (i in 0..<size) {
                            r[parcel.readLong()] = parcel.readString() as String
                        }
                        r
                    }
                }
                return ExtraParams(groupId, familyName, reportContent)
            }

            override fun newArray(size: Int): Array<ExtraParams?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ExtraParams> = ExtraParamsCreator()
        }
    }
