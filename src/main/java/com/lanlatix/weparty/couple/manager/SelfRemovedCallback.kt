/*
 * When the online float view removes itself, it logs, clears the manager's showing flag and calls
 * showCoupleOnlineNotice again.
 */
package com.lanlatix.weparty.couple.manager

import applog.Logger

/**
 * 维护当前显示状态
 */
internal class SelfRemovedCallback(private val manager: CoupleManager): () -> Unit {
    override fun invoke() {
        Logger.d("tag_couple", "onSelfRemovedCallback")
        manager.isShowingOnlineNotice.set(false)
        manager.showCoupleOnlineNotice()
    }
}
