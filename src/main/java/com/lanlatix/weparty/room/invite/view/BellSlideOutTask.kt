/*
 * Slides the bell banner out over 300 ms toward the edge opposite the one it entered from, then
 * runs InvitedBellDismissRunnable.
 */
package com.lanlatix.weparty.room.invite.view

class BellSlideOutTask(
    val floatView: InvitedBellFloatView,
    val startTranslation: Float,
) : Runnable {
    override fun run() {
        floatView.animate().translationX(-startTranslation).setDuration(300L).withEndAction(
            InvitedBellDismissRunnable(floatView)).start()
    }
}
