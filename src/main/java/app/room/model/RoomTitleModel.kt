/*
 * A section heading row with item type 3; the title defaults to empty and may be null.
 */
package app.room.model

data class RoomTitleModel(
  val title: String? = ""
) : RoomItemBase(3)
