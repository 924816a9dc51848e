/*
 * A spacer row with item type 4 that carries a size value.
 */
package app.room.model

data class RoomSpaceModel(val size: Int) : RoomItemBase(4)
