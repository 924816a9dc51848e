/*
 * Groups a notice with its listener and the effect view showing it.
 */
package com.lanlatix.weparty.module.gift.effect

class SendGiftNoticeBinding(
    val notice: SendGiftNotice,
    val callback: SendGiftNoticeEffectView.NoticeListener,
    val effectView: SendGiftNoticeEffectView) {
}
