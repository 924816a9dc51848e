/*
 * Copies the extra_packet_id argument into the dialog's packetId, keeping the existing value when
 * arguments or that key are missing.
 */
package com.lanlatix.weparty.gift.treasure.view

import com.lanlatix.frame.router.RouterInjector

class GrabTreasureGiftResultDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val dialog = target as GrabTreasureGiftResultDialog
        val intent = dialog.arguments
        // 注入参数
        dialog.packetId = intent?.getString("extra_packet_id") ?: dialog.packetId
    }
}
