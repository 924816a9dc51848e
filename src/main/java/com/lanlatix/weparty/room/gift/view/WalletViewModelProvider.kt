package com.lanlatix.weparty.room.gift.view

import app.lifecycle.host.LifecycleHost
import com.lanlatix.weparty.module.wallet.WalletModule

/**
 * Creates the wallet view model from the comp's host.
 */
internal class WalletViewModelProvider(
    private val comp: RoomGiftComp,
) : () -> LifecycleHost? {
    /**
     * A new handler is created from comp.host2 on every call.
     */
    override fun invoke(): LifecycleHost? =
        WalletModule.createPayHandler(comp.requireActivity())
}
