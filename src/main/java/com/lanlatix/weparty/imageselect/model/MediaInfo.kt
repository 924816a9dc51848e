package com.lanlatix.weparty.imageselect.model

import android.os.Parcelable

/**
 * One entry of the picker's grid: a local image or video (or a non-media cell such as the add and
 * space items). isChecked and number are the picker's selection state, number being the 1-based
 * order of selection, 0 when not selected.
 */
abstract class MediaInfo(
    open val filePath: String,
    open val uri: String,
    open val lastUpdateTime: Long
) : Parcelable {
    var isChecked: Boolean = false

    var number: Int = 0
}
