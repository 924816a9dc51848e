/*
 * Base parcelable diff item for play-center entries, whose subclasses inherit these comparison
 * rules.
 */
package com.lanlatix.weparty.room.playcenter.data

import android.os.Parcelable
import app.diff.DiffItem
import kotlinx.parcelize.Parcelize

@Parcelize
open class RoomGameCenterData : DiffItem, Parcelable {

    /**
     * Returns false for every pair unless overridden.
     */
    override fun areItemsTheSame(newItem: Any): Boolean = false

    /**
     * Relies on equals, which is structural for data-class subclasses.
     */
    override fun areContentsTheSame(newItem: Any): Boolean = this == newItem

    /**
     * Builds a new empty object on each call.
     */
    open fun getChangePayload(oldItem: Any, newItem: Any): Any = Any()
}
