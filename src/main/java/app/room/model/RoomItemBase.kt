/*
 * Base for room list rows; itemType picks the adapter's view type.
 */
package app.room.model

import com.chad.library.adapter.base.entity.MultiItemEntity

open class RoomItemBase(final override val itemType: Int) : MultiItemEntity
