/*
 * Starts the free gift falling animation on a given layout. It stores a status string of the
 * formatted current date and the gift id, and shows the layout. It then aims the animation's end
 * point and size at bottom operate item 4 when that view exists. If the layout is not ready,
 * FreeGiftFallingStarter hands the start to FallingLayoutChangeListener; otherwise the animation
 * starts at once.
 */
package com.lanlatix.weparty.room.gift.view

import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.datasource.local.RoomLocalService
import com.lanlatix.weparty.room.gift.widget.GiftFallingLayout

/**
 * Records the free gift status, aims the falling animation at bottom item 4
 * and starts it once the layout is laid out.
 */
class FreeGiftFallingStarter(
    private val giftInfo: GiftInfo,
    private val comp: RoomGiftComp
) : (GiftFallingLayout) -> Unit {

    override fun invoke(fallingLayout: GiftFallingLayout) {
        val freeInfo = RoomLocalService
        val giftId = giftInfo.id
        val millis: Long = System.currentTimeMillis()
        val timeStr = DateTimeUtils.formatDotDate(millis)
        // For example, a gift id of 12 stores the date string, then a comma, then 12.
        val statusValue = "$timeStr,$giftId"
        freeInfo.curFreeGiftStatus = statusValue

        ViewVisibilityUtils.show(fallingLayout)

        val bottomView = comp.getBottomOperateItemBy.invoke(4)
        if (bottomView != null) {
            val location = ViewUtils.getCenterInWindow(bottomView)
            val xPos = location[0]
            // The end position is set only when both center coordinates are positive, so a view
            // that is not placed yet leaves the end position unchanged.
            if (xPos > 0) {
                val yPos = location[1]
                if (yPos > 0) {
                    fallingLayout.setEndPosition(xPos, yPos)
                }
            }
            val width = bottomView.width
            if (width > 0 && bottomView.height > 0) {
                fallingLayout.setEndSize(width)
            }
        }

        val info = giftInfo
        // A pending layout request means the current size may be stale, so the start also waits
        // for the next layout pass.
        if (!fallingLayout.isLaidOut || fallingLayout.isLayoutRequested) {
            val listener = FallingLayoutChangeListener(fallingLayout, info)
            fallingLayout.addOnLayoutChangeListener(listener)
            return
        }
        GiftFallingLayout.startFalling(
            fallingLayout,
            R.layout.layout_gift_falling_view,
            FreeGiftItemBinder(info),
            System.currentTimeMillis().toString(),
        )
    }
}
