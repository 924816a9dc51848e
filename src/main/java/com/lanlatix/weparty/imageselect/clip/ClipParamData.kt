/*
 * Parcelable crop options that ClipImageContract copies into the activity's intent extras.
 */
package com.lanlatix.weparty.imageselect.clip

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClipParamData(
    val clipViewHorizontalPaddingDp: Int = 0,
    val clipWidthHeightRatio: Double = 1.0,
    val useHighQuality: Boolean
) : Parcelable
