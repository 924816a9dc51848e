/*
 * Holds report configuration: optional lists of report reasons and report scenes, plus the help
 * fields. Either list may be null after Gson deserialization. Each list is parcelled as a presence
 * flag, then its size, then each element through the element's own writeToParcel. CREATOR reads
 * the same sequence back. The flag lets a null list come back as null rather than as an empty
 * list.
 */
package com.lanlatix.weparty.userprotect.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ReportConfigData(
    @SerializedName("reportReasons")
    @GsonNullable
    val reportReasons: List<ReportReasonItemData>?,
    @SerializedName("reportTypes")
    @GsonNullable
    val reportTypes: List<ReportSceneItemData>?,
    @SerializedName("showHelp") val showHelp: Boolean,
    @SerializedName("totalHelpNum") val totalHelpNum: Int,
    @SerializedName("myHelpNum") val myHelpNum: Int
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) { with (out) {
        // Flag 0 marks null. An empty list writes 1 and then size 0, and reads back as an empty
        // ArrayList.
        if (reportReasons == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(reportReasons.size)
            reportReasons.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (reportTypes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(reportTypes.size)
            reportTypes.forEach {
                it.writeToParcel(out, flags)
            }
        }
        // Stored as an int, 1 for true and 0 for false. The reader treats any nonzero value as
        // true.
        writeInt(if (showHelp) 1 else 0)
        writeInt(totalHelpNum)
        writeInt(myHelpNum)
    } }

    companion object CREATOR : Parcelable.Creator<ReportConfigData> {
        override fun createFromParcel(parcel: Parcel): ReportConfigData = with (parcel) { ReportConfigData(
            if (readInt() == 0) null else ArrayList<ReportReasonItemData>().apply {
                repeat(readInt()) {
                    add(ReportReasonItemData.CREATOR.createFromParcel(this@with))
                }
            },
            if (readInt() == 0) null else ArrayList<ReportSceneItemData>().apply {
                repeat(readInt()) {
                    add(ReportSceneItemData.CREATOR.createFromParcel(this@with))
                }
            },
            readInt() != 0,
            readInt(),
            readInt()
        ) }

        override fun newArray(size: Int): Array<ReportConfigData?> {
            return arrayOfNulls(size)
        }
    }
}
