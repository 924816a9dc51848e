/*
 * Parcelable tip state. writeToParcel writes isShow as an int, then a presence flag and, if
 * present, the MesType name. MesTipDataCreator reads the same fields in the same order and
 * rebuilds the enum with valueOf.
 */
package com.lanlatix.weparty.imageselect.clip

import android.os.Parcel
import android.os.Parcelable

data class MesTipData(val isShow: Boolean = false, val showMes: MesType? = null) : Parcelable {

    // describeContents
    override fun describeContents(): Int {
        return 0
    }

    // writeToParcel
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isShow) 1 else 0)
        // Flag 0 marks a null showMes so the reader skips readString.
        if (null == showMes) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(showMes.name)
        }

    }

    // MesTipDataCreator
    class MesTipDataCreator : Parcelable.Creator<MesTipData> {
        override fun createFromParcel(parcel: Parcel): MesTipData {
            return MesTipData(
                     parcel.readInt()!=0,
                    if (parcel.readInt() == 0) null
                    else MesType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<MesTipData?> {
            return arrayOfNulls(size)
        }
    }

    // CREATOR
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MesTipData> = MesTipDataCreator()
    }

}
