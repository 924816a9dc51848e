package seat

import com.lanlatix.frame.util.ScreenUtil

/**
 * The bounds a room seat's base size is kept within (the seat view's 45 dp to 80 dp): views laid out
 * against the seat rows (the gift notices below them) clamp the seat size the same way.
 */
object SeatSizeBounds {
    val MIN_SIZE: Int = ScreenUtil.dpToPx(45f)
    val MAX_SIZE: Int = ScreenUtil.dpToPx(80f)
}
