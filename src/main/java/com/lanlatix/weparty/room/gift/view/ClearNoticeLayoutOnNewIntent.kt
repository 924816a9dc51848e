package com.lanlatix.weparty.room.gift.view

import androidx.core.view.children
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeEffectView
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout

/**
 * Clears pending notice items, resets every child `SendGiftNoticeEffectView`,
 * removes all views and resets the channel readiness flag.
 */
internal object ClearNoticeLayoutOnNewIntent : (SendGiftNoticeLayout) -> Unit {
    override fun invoke(noticeLayout: SendGiftNoticeLayout) {
        // Pending notices are dropped first, so none are queued for views that are about to be
        // removed.
        noticeLayout.pendingNotices.clear()
        val iter = noticeLayout.children
        val iterator = iter.iterator()
        // Children are reset before removeAllViews, because after that they can no longer be
        // reached through the layout. Children of other types are skipped.
        while (iterator.hasNext()) {
            (iterator.next() as? SendGiftNoticeEffectView)?.reset()
        }
        noticeLayout.removeAllViews()
        // The flag is cleared only after the views are gone, leaving the layout marked as not
        // ready.
        noticeLayout.channelsReady = false
    }
}
