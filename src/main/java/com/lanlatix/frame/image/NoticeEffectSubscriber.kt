/*
 * Handles the prefetch of a gift notice image: on success it binds the holder's notice to its
 * effect view and callback, and on failure it resets the view and dismisses the notice.
 */
package com.lanlatix.frame.image

import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeBinding
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeEffectView
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource

class NoticeEffectSubscriber(private val holder: SendGiftNoticeBinding,
                             private val url: String) : BaseDataSubscriber<Void?>() {
    override fun onNewResultImpl(dataSource: DataSource<Void?>) {
        val notice = holder.notice
        SendGiftNoticeEffectView.bindNotice(notice, holder.callback, holder.effectView)
    }

    /**
     * Clearing busy and playingNotice lets the effect view take another notice; onDismiss is
     * skipped when the callback is null.
     */
    override fun onFailureImpl(dataSource: DataSource<Void?>) {
        holder.effectView.apply {
            busy = false
            playingNotice = null
        }
        holder.callback?.onDismiss()
    }

}
