/*
 * Parcelable image reference whose width and height default to -1 and that carries a zoomGif flag;
 * writeToParcel and ImageItemCreator must use the same field order: url, width, height, flag.
 */
package com.lanlatix.weparty.module.image.data

import android.os.Parcel
import android.os.Parcelable

data class ImageItem(val url: String, val width: Int = -1, val height: Int = -1, val zoomGif: Boolean = false) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeInt(width)
        out.writeInt(height)
        // Booleans travel as ints: true writes 1, and the creator maps any nonzero value back to
        // true.
        out.writeInt(if (zoomGif) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ImageItem> = ImageItemCreator()
    }

    class ImageItemCreator : Parcelable.Creator<ImageItem> {
        override fun createFromParcel(parcel: Parcel): ImageItem {
            return ImageItem(parcel.readString()!!, parcel.readInt(), parcel.readInt(), (parcel.readInt() != 0))
        }

        override fun newArray(size: Int): Array<ImageItem?> {
            return arrayOfNulls(size)
        }
    }
}
