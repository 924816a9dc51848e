/*
 * Sealed base of emotion list items; by default any two items count as the same.
 */
package com.lanlatix.weparty.room.emotion.data

import android.os.Parcelable
import app.diff.DiffItem

sealed class EmotionItemData : DiffItem, Parcelable {

    override fun areItemsTheSame(newItem: Any): Boolean = true

    open fun getChangePayload(oldItem: Any, newItem: Any): Any = Any()
}
