/*
 * Holds the report configuration, which is optional lists of report reasons and report scenes plus
 * help settings and counts, and flattens it to an Android Parcel by hand. Each list is written as
 * a presence flag, a size, and then each item's own writeToParcel output. ReportConfigDataCreator
 * reads the same order back, using the creator that parcelableCreator finds for each item type.
 * The item classes' reading and writing must therefore match, or every later field is misread.
 */
package com.lanlatix.weparty.module.userprotect.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class ReportConfigData(
    @GsonNullable
    @SerializedName("reportReasons")
    val reportReasons: List<ReportReasonItemData>?, 
    @GsonNullable
    @SerializedName("reportTypes")
    val reportTypes: List<ReportSceneItemData>?, 
    @SerializedName("showHelp")
    val showHelp:Boolean, 
    @SerializedName("totalHelpNum")
    val totalHelpNum:Int, 
    @SerializedName("myHelpNum")
    val myHelpNum:Int): Parcelable {
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(out: Parcel, flags: Int) {

        // Flag 0 means null. Flag 1 is followed by the size, so an empty list writes 1, 0 and
        // comes back as an empty list rather than null. With two reasons and no types, the stream
        // starts 1, 2, reason, reason, 0.
        when(reportReasons) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(reportReasons.size)
                reportReasons.forEach { data -> data.writeToParcel(out, flags) }
            }
        }
        when(reportTypes) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(reportTypes.size)
                reportTypes.forEach { data -> data.writeToParcel(out, flags) }
            }
        }
        // The Boolean goes in as an int, 1 or 0. The reader treats any nonzero value as true.
        out.writeInt(if (showHelp) 1 else 0)
        out.writeInt(totalHelpNum)
        out.writeInt(myHelpNum)
    }

    class ReportConfigDataCreator : Parcelable.Creator<ReportConfigData> {
        override fun createFromParcel(parcel: Parcel): ReportConfigData {
            val reportReasons = when(parcel.readInt()){
                0 -> null
                else -> {
                    val size = parcel.readInt()
                    val r = ArrayList<ReportReasonItemData>(size)
                    // The size read just before tells how many items to consume. Each
                    // createFromParcel call advances the Parcel past one item.
                    repeat(size) {
                        r.add(parcelableCreator<ReportReasonItemData>().createFromParcel(parcel))
                    }
                    r
                }
            }
            val reportTypes = when(parcel.readInt()){
                0 -> null
                else -> {
                    val size = parcel.readInt()
                    val r = ArrayList<ReportSceneItemData>(size)
                    repeat(size) {
                        r.add(parcelableCreator<ReportSceneItemData>().createFromParcel(parcel))
                    }
                    r
                }
            }
            val showHelp = parcel.readInt() != 0
            val totalHelpNum = parcel.readInt()
            val myHelpNum = parcel.readInt()
            return ReportConfigData(reportReasons, reportTypes, showHelp, totalHelpNum, myHelpNum)
        }

        override fun newArray(size: Int): Array<ReportConfigData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportConfigData> = ReportConfigDataCreator()
    }

}
