/*
 * Carries the crop padding, the width-to-height ratio and the high-quality flag as a Parcelable,
 * so ImageSelectContract can pass them as an intent extra.
 */
package com.lanlatix.frame.imageselect.clip

import android.os.Parcel
import android.os.Parcelable

data class ClipParamData(
  val clipViewHorizontalPaddingDp: Int = 0,
  val clipWidthHeightRatio: Double = 1.0,
  val useHighQuality: Boolean
): Parcelable {
  override fun describeContents(): Int = 0

  /**
   * The write order must match the read order in createFromParcel. The boolean is stored as an
   * int, 1 for true.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(clipViewHorizontalPaddingDp)
    out.writeDouble(clipWidthHeightRatio)
    out.writeInt(if (useHighQuality) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ClipParamData> = ClipParamCreator()
  }

  class ClipParamCreator: Parcelable.Creator<ClipParamData> {

    override fun createFromParcel(parcel: Parcel): ClipParamData {
      return ClipParamData(
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<ClipParamData?> {
      return Array(size) { null }
    }
  }
}
