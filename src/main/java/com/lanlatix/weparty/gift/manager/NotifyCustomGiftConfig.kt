/*
 * Callback that forwards one custom gift configuration to a listener's onCustomGiftConfig.
 */
package com.lanlatix.weparty.gift.manager

import app.gift.listener.GiftEventListener
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig

internal class NotifyCustomGiftConfig(private val config: CustomGiftConfig) : (GiftEventListener) -> Unit {
    override fun invoke(listener: GiftEventListener) {
        listener.onCustomGiftConfig(config)
    }
}
