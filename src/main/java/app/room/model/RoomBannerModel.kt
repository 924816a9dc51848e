package app.room.model

data class RoomBannerModel protected constructor(
  val list: List<Any>? = null
) : RoomItemBase(0) {
  /**
   * Returns 0 when list is null, which is the constructor default.
   */
  override fun hashCode(): Int = list?.hashCode() ?: 0
}
